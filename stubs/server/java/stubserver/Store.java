// Backend replacement: the shared state helpers (users by token, the goods and food catalogue).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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

    /** Expense orders that were paid (the Orders helper's "orders" array). */
    List<JsonObject> paidOrders() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("orders")) {
            String status = text(e.getAsJsonObject(), "status");
            if ("EXPENSE".equals(text(e.getAsJsonObject(), "orderType")) && !status.equals("WAITING_PAYMENT")
                    && !status.equals("CANCELED") && !status.equals("CLOSED")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A logged-in user without a paid order is new (isNewUser 100): the new-user prices are theirs. */
    boolean isNew(JsonObject user) {
        if (user == null) {
            return false;
        }
        for (JsonObject order : paidOrders()) {
            if (text(order, "phone").equals(text(user, "phone"))) {
                return false;
            }
        }
        return true;
    }

    /** The item's new-user price for a new user, else "-1" (none). */
    static String newuserPrice(JsonObject item, boolean isNew) {
        return isNew && item.has("newuserPrice") ? text(item, "newuserPrice") : "-1";
    }

    /** What the user pays for one of the item: the new-user price where it applies. */
    double price(JsonObject item, JsonObject user) {
        String newuserPrice = newuserPrice(item, isNew(user));
        return Double.parseDouble(newuserPrice.equals("-1") ? text(item, "price") : newuserPrice);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Object relogin() {
        return BackendServer.reply(2, "请重新登录", null);
    }
}
