// Backend replacement: the endpoints of the login, addresses and the Mine tab.
// User-record fields kept here: addresses, coupons, messages, newsRead, balanceHistory, invitations,
// shareCount, feedback, openId. Top-level keys: places, news, cards, couponTemplates, invitation,
// smsCodes (made at run time).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Account {
    private static final Random RANDOM = new Random();

    /** An endpoint that needs the logged-in user. */
    private interface UserEndpoint {
        Object handle(BackendServer.Request request, JsonObject user) throws Exception;
    }

    /** The last SMS code sent to a phone (what the user reads on the server's console). */
    public static String codeFor(BackendServer backend, String phone) {
        JsonObject codes = backend.data.getAsJsonObject("smsCodes");
        return codes == null || !codes.has(phone) ? null : codes.get(phone).getAsString();
    }

    /** Appends a balance record (operationType 1 = money in, 2 = money out; amount as "12.50"). */
    static void addBalanceHistory(JsonObject user, int operationType, String amount, String type, String shopName, String orderNo) {
        JsonObject entry = new JsonObject();
        entry.addProperty("operationType", operationType);
        entry.addProperty("balance", amount);
        entry.addProperty("type", type);
        entry.addProperty("date", now("yyyy-MM-dd HH:mm:ss") + ".0");
        entry.addProperty("isJump", 1);
        entry.addProperty("shopName", shopName);
        entry.addProperty("orderNo", orderNo);
        list(user, "balanceHistory").add(entry);
    }

    static void register(BackendServer backend, Store store) {
        // ---- login ----
        backend.on("common/sendSMS", r -> {
            String phone = r.get("mobile", "");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            if (!backend.data.has("smsCodes")) {
                backend.data.add("smsCodes", new JsonObject());
            }
            backend.data.getAsJsonObject("smsCodes").addProperty(phone, code);
            System.out.println("[sms] " + phone + " " + code);
            return BackendServer.ok(null);
        });
        backend.on("login/loginByCode", r -> {
            String phone = r.get("mobile", "");
            if (!checkCode(backend, phone, r.get("code"))) {
                return BackendServer.fail("验证码错误");
            }
            backend.data.getAsJsonObject("smsCodes").remove(phone);
            JsonObject user = find(store.array("users"), "phone", phone);
            return login(user == null ? newUser(store, phone) : user);
        });
        backend.on("login/loginByWx", r -> {
            String openId = r.get("identify", "");
            JsonObject user = find(store.array("users"), "openId", openId);
            if (user == null) {
                user = newUser(store, "");
                user.addProperty("openId", openId);
                user.addProperty("nickName", r.get("nickName", text(user, "nickName")));
                user.addProperty("headImgUrl", r.get("image", text(user, "headImgUrl")));
                user.addProperty("sex", r.getInt("sex", 0));
            }
            return login(user);
        });
        backend.on("login/bindMobile", r -> {
            String openId = r.get("identify", "");
            String phone = r.get("mobile", "");
            if (!checkCode(backend, phone, r.get("code"))) {
                return BackendServer.fail("验证码错误");
            }
            backend.data.getAsJsonObject("smsCodes").remove(phone);
            JsonArray users = store.array("users");
            JsonObject wx = find(users, "openId", openId);
            JsonObject user = find(users, "phone", phone);
            if (user == null) {
                user = wx != null ? wx : newUser(store, phone);
                user.addProperty("phone", phone);
            } else if (wx != null && wx != user) {
                users.remove(wx);
            }
            user.addProperty("openId", openId);
            return login(user);
        });
        onUser(backend, store, "login/loginOut", (r, user) -> {
            user.add("token", JsonNull.INSTANCE);
            return BackendServer.ok(null);
        });

        // ---- addresses ----
        onUser(backend, store, "address/getAddressList", (r, user) -> {
            JsonObject shop = find(store.array("shops"), "shopId", r.get("shopId", ""));
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : list(user, "addresses")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                // MyAddress: 1 = the current shop delivers there
                row.addProperty("isDelivery", shop != null && inRange(shop, e.getAsJsonObject()) ? 1 : 0);
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        onUser(backend, store, "address/addAddress", (r, user) -> {
            int id = 0;
            for (JsonElement u : store.array("users")) {
                for (JsonElement a : list(u.getAsJsonObject(), "addresses")) {
                    id = Math.max(id, a.getAsJsonObject().get("id").getAsInt());
                }
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", id + 1);
            address.addProperty("contactName", "");
            address.addProperty("contactSex", 1);
            address.addProperty("contactMobile", "");
            address.addProperty("address", "");
            address.addProperty("houseNumber", "");
            address.addProperty("labelType", 1);
            address.addProperty("isDefault", 0);
            address.addProperty("lat", "");
            address.addProperty("lng", "");
            fillAddress(user, address, r);
            list(user, "addresses").add(address);
            return BackendServer.ok(null);
        });
        onUser(backend, store, "address/updateAddress", (r, user) -> {
            JsonObject address = find(list(user, "addresses"), "id", r.get("id", ""));
            if (address == null) {
                return BackendServer.fail("地址不存在");
            }
            fillAddress(user, address, r);
            return BackendServer.ok(null);
        });
        onUser(backend, store, "address/deleteAddress", (r, user) -> {
            JsonObject address = find(list(user, "addresses"), "id", r.get("id", ""));
            if (address == null) {
                return BackendServer.fail("地址不存在");
            }
            list(user, "addresses").remove(address);
            return BackendServer.ok(null);
        });
        backend.on("address/selectAroundAddress", r -> {
            List<JsonObject> places = places(store, r.get("keywords", ""));
            double lat = number(r.get("lat")), lng = number(r.get("lng"));
            if (located(lat, lng)) {
                places.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
            }
            int size = r.getInt("offset", 20), page = r.getInt("page", 1);
            List<Object> rows = new ArrayList<>();
            for (JsonObject place : page(places, page, size)) {
                rows.add(selectAddress(store, place));
            }
            return BackendServer.ok(rows);
        });
        backend.on("address/selectAddress", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject place : places(store, r.get("keywords", ""))) {
                rows.add(selectAddress(store, place));
            }
            return BackendServer.ok(rows);
        });
        backend.on("address/getChoiceAddress", r -> {
            double lat = number(r.get("lat")), lng = number(r.get("lng"));
            boolean located = located(lat, lng);
            List<Object> addressList = new ArrayList<>();
            // first the place at the located point (none without a fix), then the user's saved addresses
            List<JsonObject> places = places(store, "");
            if (located) {
                places.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
            }
            List<JsonObject> points = new ArrayList<>();
            if (located && !places.isEmpty()) {
                JsonObject place = places.get(0);
                JsonObject point = new JsonObject();
                point.addProperty("name", text(place, "name"));
                point.addProperty("address", text(place, "district") + text(place, "address"));
                point.addProperty("lat", text(place, "lat"));
                point.addProperty("lng", text(place, "lng"));
                points.add(point);
            }
            JsonObject user = store.user(r);
            if (user != null) {
                for (JsonElement e : list(user, "addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject point = new JsonObject();
                    point.addProperty("name", text(a, "address"));
                    point.addProperty("address", text(a, "address") + text(a, "houseNumber"));
                    point.addProperty("lat", text(a, "lat"));
                    point.addProperty("lng", text(a, "lng"));
                    points.add(point);
                }
            }
            for (JsonObject point : points) {
                // ChoiceAddress.AddressListBean: 0 = deliverable
                point.addProperty("isDelivery", anyShopDelivers(store, point) ? 0 : 1);
                addressList.add(point);
            }
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement e : store.array("shops")) {
                shops.add(e.getAsJsonObject());
            }
            if (located) {
                shops.sort(Comparator.comparingDouble(s -> distance(s, lat, lng)));
            }
            List<Object> shopList = new ArrayList<>();
            for (JsonObject shop : shops) {
                Map<String, Object> row = new HashMap<>();
                row.put("shopId", shop.get("shopId").getAsInt());
                row.put("shopName", text(shop, "shopName"));
                row.put("shopAddress", text(shop, "shopAddress"));
                double metres = located ? distance(shop, lat, lng) : Double.NaN;
                row.put("distanceStr", !located ? "" : metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
                // ShopListBean: 1 = out of the shop's range (tv_out shown); without a fix a shop counts as deliverable
                row.put("isDelivery", !located || metres <= shop.get("deliveryRange").getAsDouble() ? 0 : 1);
                shopList.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("addressList", addressList);
            data.put("shopList", shopList);
            return BackendServer.ok(data);
        });

        // ---- Mine: user ----
        onUser(backend, store, "user/getUserCenter", (r, user) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("headImgUrl", text(user, "headImgUrl"));
            data.put("mobile", text(user, "phone"));
            data.put("typeStr", "普通会员");
            data.put("userNo", text(user, "userNo"));
            data.put("balanceStr", text(user, "balance"));
            int coupons = 0;
            for (JsonElement c : list(user, "coupons")) {
                coupons += "1".equals(couponStatus(c.getAsJsonObject())) ? 1 : 0;
            }
            data.put("couponNum", "" + coupons);
            data.put("paymentNum", "" + countOrders(store, user, "WAITING_PAYMENT"));
            data.put("receivedNum", "" + countOrders(store, user, "WAITING_RECEIVE"));
            data.put("evaluatedNum", "" + countOrders(store, user, "WAITING_EVALUATED"));
            data.put("aftersaleNum", "" + (countOrders(store, user, "AFTERSALE") + countOrders(store, user, "HAVEE_AFTERSALE")));
            data.put("newNum", "" + (store.array("news").size() - list(user, "newsRead").size()));
            int isMessageNew = 0;
            for (JsonElement m : list(user, "messages")) {
                isMessageNew = "1".equals(text(m.getAsJsonObject(), "isRead")) ? isMessageNew : 1;
            }
            data.put("isMessageNew", isMessageNew);
            return BackendServer.ok(data);
        });
        onUser(backend, store, "user/getUserData", (r, user) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("headImgUrl", text(user, "headImgUrl"));
            data.put("nickName", text(user, "nickName"));
            data.put("birthdayStr", text(user, "birthday"));
            data.put("userSex", user.has("sex") ? user.get("sex").getAsInt() : 0);
            return BackendServer.ok(data);
        });
        int[] avatars = {0};
        onUser(backend, store, "user/uploadUserData", (r, user) -> {
            // nickName, birthdayStr ("yyyy年M月d日") and userSex come as query parameters; empty
            // ones (the nickname screen sends "" and 0) keep the stored values
            if (!r.get("nickName", "").isEmpty()) {
                user.addProperty("nickName", r.get("nickName"));
            }
            if (!r.get("birthdayStr", "").isEmpty()) {
                user.addProperty("birthday", r.get("birthdayStr"));
            }
            int sex = r.getInt("userSex", 0);
            if (sex == 1 || sex == 2) {
                user.addProperty("sex", sex);
            }
            // with a picture the body is multipart with a part named "file"
            if (r.body != null && new String(r.body, StandardCharsets.ISO_8859_1).contains("name=\"file\"")) {
                user.addProperty("headImgUrl", "{base}img/avatar-" + (++avatars[0]) + ".png");
            }
            return BackendServer.ok(null);
        });
        onUser(backend, store, "user/getUserNo", (r, user) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("userNo", text(user, "userNo"));
            data.put("headImgUrl", text(user, "headImgUrl"));
            data.put("mobile", text(user, "phone"));
            data.put("typeStr", "普通会员");
            return BackendServer.ok(data);
        });
        onUser(backend, store, "user/saveFeedback", (r, user) -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", r.get("content", ""));
            feedback.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
            list(user, "feedback").add(feedback);
            return BackendServer.ok(null);
        });
        onUser(backend, store, "user/isSetPayPassWord", (r, user) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("isSetPayPassWord", text(user, "payPassWord").isEmpty() ? 0 : 1);
            return BackendServer.ok(data);
        });
        onUser(backend, store, "user/setPayPassWord", (r, user) -> {
            String phone = text(user, "phone");
            String password = r.get("payPassWord", "");
            if (password.isEmpty()) {
                // PayPassActivity's step: the code alone is checked, then that phone may set a password
                if (!checkCode(backend, phone, r.get("code"))) {
                    return BackendServer.fail("验证码错误");
                }
                backend.data.getAsJsonObject("smsCodes").remove(phone);
                user.addProperty("payPassChecked", true);
                return BackendServer.ok(null);
            }
            // a password is taken after that step, or as the first one (the order screens' 去设置)
            if (!user.has("payPassChecked") && !text(user, "payPassWord").isEmpty()) {
                return BackendServer.fail("验证码错误");
            }
            user.remove("payPassChecked");
            user.addProperty("payPassWord", password);
            return BackendServer.ok(null);
        });
        onUser(backend, store, "user/invitationUserPage", (r, user) -> {
            JsonObject invitation = backend.data.has("invitation") ? backend.data.getAsJsonObject("invitation") : new JsonObject();
            List<Object> ordered = new ArrayList<>();
            List<Object> notOrdered = new ArrayList<>();
            for (JsonElement e : list(user, "invitations")) {
                JsonObject i = e.getAsJsonObject();
                Map<String, Object> row = new HashMap<>();
                row.put("headurl", text(i, "headurl"));
                row.put("userName", text(i, "userName"));
                row.put("date", text(i, "date"));
                (i.has("ordered") && i.get("ordered").getAsBoolean() ? ordered : notOrdered).add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("activityRule", text(invitation, "activityRule"));
            data.put("systemNotification", invitation.has("systemNotification") ? invitation.get("systemNotification") : new JsonArray());
            data.put("invitationUsers", ordered);
            data.put("noOrderUsers", notOrdered);
            return BackendServer.ok(data);
        });
        onUser(backend, store, "user/invitationCount", (r, user) -> {
            user.addProperty("shareCount", (user.has("shareCount") ? user.get("shareCount").getAsInt() : 0) + 1);
            return BackendServer.ok(null);
        });

        // ---- Mine: messages and news ----
        onUser(backend, store, "userMessage/listUserMessage", (r, user) -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement e : list(user, "messages")) {
                messages.add(0, e.getAsJsonObject());
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject m : page(messages, r.getInt("currentPage", 1), r.getInt("pageSize", 10))) {
                Map<String, Object> row = new HashMap<>();
                row.put("id", m.get("id").getAsLong());
                row.put("title", text(m, "title"));
                row.put("content", text(m, "content"));
                row.put("createTimeStr", text(m, "createTime"));
                row.put("isRead", text(m, "isRead"));
                row.put("displayType", m.get("displayType").getAsInt());
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        onUser(backend, store, "userMessage/getUserMessageDetail", (r, user) -> {
            JsonObject m = find(list(user, "messages"), "id", r.get("id", ""));
            if (m == null) {
                return BackendServer.fail("消息不存在");
            }
            m.addProperty("isRead", "1");
            Map<String, Object> data = new HashMap<>();
            data.put("title", text(m, "title"));
            data.put("content", text(m, "content"));
            data.put("createTimeStr", text(m, "createTime"));
            return BackendServer.ok(data);
        });
        onUser(backend, store, "userMessage/allRead", (r, user) -> {
            for (JsonElement m : list(user, "messages")) {
                m.getAsJsonObject().addProperty("isRead", "1");
            }
            return BackendServer.ok(null);
        });
        onUser(backend, store, "news/getNewsPage", (r, user) -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : store.array("news")) {
                news.add(0, e.getAsJsonObject());
            }
            JsonArray read = list(user, "newsRead");
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : page(news, r.getInt("currentPage", 1), r.getInt("pageSize", 10))) {
                Map<String, Object> row = new HashMap<>();
                row.put("newsId", n.get("newsId").getAsInt());
                row.put("title", text(n, "title"));
                row.put("synopsis", text(n, "synopsis"));
                row.put("createTimeStr", text(n, "createTime"));
                row.put("isRead", read.contains(n.get("newsId")) ? "1" : "0");
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        onUser(backend, store, "news/getNewsDetail", (r, user) -> {
            JsonObject n = find(store.array("news"), "newsId", r.get("newsId", ""));
            if (n == null) {
                return BackendServer.fail("动态不存在");
            }
            if (!list(user, "newsRead").contains(n.get("newsId"))) {
                list(user, "newsRead").add(n.get("newsId"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("title", text(n, "title"));
            data.put("createTimeStr", text(n, "createTime"));
            data.put("contentUrl", text(n, "contentUrl"));
            return BackendServer.ok(data);
        });
        onUser(backend, store, "news/getContentById", (r, user) -> {
            JsonObject n = find(store.array("news"), "newsId", r.get("newsId", ""));
            return n == null ? BackendServer.fail("动态不存在") : BackendServer.ok(new JsonObject());
        });
        onUser(backend, store, "news/allRead", (r, user) -> {
            JsonArray read = new JsonArray();
            for (JsonElement n : store.array("news")) {
                read.add(n.getAsJsonObject().get("newsId"));
            }
            user.add("newsRead", read);
            return BackendServer.ok(null);
        });

        // ---- Mine: balance ----
        onUser(backend, store, "user/getUserBalance", (r, user) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("balanceStr", text(user, "balance"));
            data.put("presentBalanceStr", user.has("presentBalance") ? text(user, "presentBalance") : "0.00");
            data.put("storedValueCardList", store.array("cards"));
            return BackendServer.ok(data);
        });
        onUser(backend, store, "order/createOrderForRecharge", (r, user) -> {
            JsonObject card = find(store.array("cards"), "cardId", r.get("storevalueId", ""));
            if (card == null) {
                return BackendServer.fail("储值卡不存在");
            }
            // an unpaid recharge order; order/payOrder answers the WeChat/Alipay parameters and
            // nothing adds money (the channels never confirm here)
            JsonObject order = new JsonObject();
            String orderNo = "CZ" + now("yyyyMMddHHmmss") + String.format("%03d", RANDOM.nextInt(1000));
            order.addProperty("orderNo", orderNo);
            order.addProperty("phone", text(user, "phone"));
            order.addProperty("orderType", "RECHARGE");
            order.addProperty("status", "WAITING_PAYMENT");
            order.addProperty("payType", r.get("payType", ""));
            order.addProperty("orderAmount", text(card, "valueStr"));
            order.addProperty("payAmount", text(card, "valueStr"));
            order.addProperty("cardId", card.get("cardId").getAsLong());
            order.addProperty("cardName", text(card, "name"));
            order.addProperty("shopId", r.get("shopId", ""));
            order.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            store.array("orders").add(order);
            Map<String, Object> data = new HashMap<>();
            data.put("orderNo", orderNo);
            return BackendServer.ok(data);
        });
        onUser(backend, store, "order/listBanlanceOrder", (r, user) -> {
            // BanlanceOrderResult has the envelope's own code/message/data fields
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : list(user, "balanceHistory")) {
                rows.add(0, e);
            }
            return BackendServer.ok(rows);
        });

        // ---- Mine: coupons ----
        onUser(backend, store, "coupon/listCoupon", (r, user) -> {
            String status = r.get("status", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : list(user, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                String own = couponStatus(c);
                // tab "0" (未使用) lists the claimed unused ones ("1") and the claimable templates
                if (own.equals(status) || "0".equals(status) && "1".equals(own)) {
                    rows.add(coupon(c, c.get("id").getAsLong(), own));
                }
            }
            if ("0".equals(status)) {
                for (JsonElement e : store.array("couponTemplates")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!claimed(user, t) && !"3".equals(couponStatus(t))) {
                        rows.add(coupon(t, t.get("id").getAsLong(), "0"));
                    }
                }
            }
            return BackendServer.ok(page(rows, r.getInt("currentPage", 1), r.getInt("pageSize", 10)));
        });
        onUser(backend, store, "coupon/receiveActivityCoupon", (r, user) -> {
            List<JsonObject> templates = new ArrayList<>();
            for (String id : r.get("couponIds", "").split(",")) {
                JsonObject t = find(store.array("couponTemplates"), "id", id.trim());
                if (t == null) {
                    return BackendServer.fail("优惠券不存在");
                }
                if (claimed(user, t)) {
                    return BackendServer.fail("您已领取过该优惠券");
                }
                templates.add(t);
            }
            long id = 1000;
            for (JsonElement u : store.array("users")) {
                for (JsonElement c : list(u.getAsJsonObject(), "coupons")) {
                    id = Math.max(id, c.getAsJsonObject().get("id").getAsLong());
                }
            }
            for (JsonObject t : templates) {
                JsonObject c = t.deepCopy();
                c.addProperty("id", ++id);
                c.add("templateId", t.get("id"));
                c.addProperty("status", "1");
                list(user, "coupons").add(c);
            }
            return BackendServer.ok(null);
        });
    }

    // ---- helpers ----

    private static void onUser(BackendServer backend, Store store, String path, UserEndpoint endpoint) {
        backend.on(path, r -> {
            JsonObject user = store.user(r);
            return user == null ? Store.relogin() : endpoint.handle(r, user);
        });
    }

    private static boolean checkCode(BackendServer backend, String phone, String code) {
        String sent = codeFor(backend, phone);
        return sent != null && sent.equals(code);
    }

    private static Object login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        Map<String, Object> data = new HashMap<>();
        data.put("token", token);
        data.put("mobile", text(user, "phone"));
        return BackendServer.ok(data);
    }

    private static JsonObject newUser(Store store, String phone) {
        JsonArray users = store.array("users");
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.add("token", JsonNull.INSTANCE);
        user.addProperty("nickName", "囧家用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : ""));
        user.addProperty("headImgUrl", "{base}img/avatar.png");
        user.addProperty("sex", 0);
        user.addProperty("birthday", "");
        user.addProperty("balance", "0.00");
        user.addProperty("payPassWord", "");
        user.addProperty("userNo", String.format("JJ%06d", users.size() + 1));
        JsonObject welcome = new JsonObject();
        welcome.addProperty("id", 1);
        welcome.addProperty("title", "欢迎来到囧家");
        welcome.addProperty("content", "新鲜食材，30分钟送到家。");
        welcome.addProperty("createTime", now("yyyy-MM-dd HH:mm"));
        welcome.addProperty("displayType", 3);
        welcome.addProperty("isRead", "0");
        list(user, "messages").add(welcome);
        users.add(user);
        return user;
    }

    /** The user's array under key (made when missing). */
    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonArray()) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** The first object of the array whose field key has the given text. */
    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement field = e.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A location fix; 0,0 is what the app sends without one (as home/index reads it). */
    private static boolean located(double lat, double lng) {
        return !Double.isNaN(lat) && !Double.isNaN(lng) && !(lat == 0 && lng == 0);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void fillAddress(JsonObject user, JsonObject address, BackendServer.Request r) {
        for (String key : new String[]{"contactName", "contactMobile", "address", "houseNumber", "lat", "lng"}) {
            if (r.get(key) != null) {
                address.addProperty(key, r.get(key));
            }
        }
        for (String key : new String[]{"contactSex", "labelType", "isDefault"}) {
            if (!r.get(key, "").isEmpty()) {
                address.addProperty(key, r.getInt(key, 0));
            }
        }
        if (address.get("isDefault").getAsInt() == 1) {
            for (JsonElement other : list(user, "addresses")) {
                if (other != address) {
                    other.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
        }
    }

    /** Metres from the object's lat/lng to the point (NaN when it has none). */
    private static double distance(JsonObject o, double lat, double lng) {
        double lat2 = number(text(o, "lat")), lng2 = number(text(o, "lng"));
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static boolean inRange(JsonObject shop, JsonObject point) {
        double metres = distance(shop, number(text(point, "lat")), number(text(point, "lng")));
        return metres <= shop.get("deliveryRange").getAsDouble();
    }

    private static boolean anyShopDelivers(Store store, JsonObject point) {
        for (JsonElement shop : store.array("shops")) {
            if (inRange(shop.getAsJsonObject(), point)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> places(Store store, String keyword) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement e : store.array("places")) {
            JsonObject p = e.getAsJsonObject();
            if (keyword.isEmpty() || (text(p, "name") + text(p, "district") + text(p, "address")).contains(keyword)) {
                places.add(p);
            }
        }
        return places;
    }

    private static Map<String, Object> selectAddress(Store store, JsonObject place) {
        Map<String, Object> row = new HashMap<>();
        row.put("name", text(place, "name"));
        row.put("address", text(place, "district") + text(place, "address"));
        row.put("lat", text(place, "lat"));
        row.put("lng", text(place, "lng"));
        // SelectAddress: 1 = no shop delivers there
        row.put("isDelivery", anyShopDelivers(store, place) ? 0 : 1);
        return row;
    }

    /** Stored status, with an unused coupon past its end date counted as expired ("3"). */
    private static String couponStatus(JsonObject c) {
        String status = c.has("status") ? text(c, "status") : "1";
        String end = text(c, "endTime");
        return "1".equals(status) && !end.isEmpty() && end.compareTo(now("yyyy-MM-dd")) < 0 ? "3" : status;
    }

    private static boolean claimed(JsonObject user, JsonObject template) {
        for (JsonElement c : list(user, "coupons")) {
            JsonElement id = c.getAsJsonObject().get("templateId");
            if (id != null && id.getAsLong() == template.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> coupon(JsonObject c, long id, String status) {
        double threshold = number(text(c, "thresholdAmount"));
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("userCouponID", "" + id);
        row.put("name", text(c, "name"));
        row.put("type", c.has("type") ? c.get("type").getAsInt() : 1);
        row.put("status", status);
        row.put("amountStr", String.format("%.2f", number(text(c, "amount"))));
        row.put("thresholdAmountStr", threshold > 0 ? String.format("满%.2f元可用", threshold) : "");
        row.put("messageStr", text(c, "messageStr"));
        row.put("endTimeStr", text(c, "endTime"));
        return row;
    }

    /** The user's goods orders with this status (top-level "orders", kept by Orders). */
    private static int countOrders(Store store, JsonObject user, String status) {
        int count = 0;
        for (JsonElement e : store.array("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (text(order, "phone").equals(text(user, "phone")) && status.equals(text(order, "status"))
                    && "EXPENSE".equals(text(order, "orderType"))) {
                count++;
            }
        }
        return count;
    }
}
