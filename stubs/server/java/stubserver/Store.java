// Backend replacement: the shared state helpers (users by token, the goods and food catalogue).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Store {
    private final BackendServer backend;

    Store(BackendServer backend) {
        this.backend = backend;
    }

    JsonArray array(String key) {
        if (!backend.data.has(key)) {
            backend.data.add(key, new JsonArray());
        }
        return backend.data.getAsJsonArray(key);
    }

    /** The logged-in user the "token" header names, or null (the endpoint then answers code 2). */
    JsonObject user(BackendServer.Request request) {
        if (request.token == null || request.token.isEmpty()) {
            return null;
        }
        for (JsonElement user : array("users")) {
            JsonElement token = user.getAsJsonObject().get("token");
            if (token != null && !token.isJsonNull() && token.getAsString().equals(request.token)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** An item of "goods" or "foods" by id, or null. */
    JsonObject item(String key, long id) {
        for (JsonElement item : array(key)) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static Object relogin() {
        return BackendServer.reply(2, "请重新登录", null);
    }
}
