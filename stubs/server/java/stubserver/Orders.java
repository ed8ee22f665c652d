// Backend replacement: the endpoints of the cart, checkout, orders and payment.
// Cart lines live in user.cart ({shopId, id, type "1" goods / "2" food, num}); orders in the
// top-level "orders" array ({orderNo, orderType "EXPENSE", userPhone and phone, status, goods[] ...};
// the Account helper's recharge orders share it with orderType "RECHARGE"). user/isSetPayPassWord is
// served by Account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the cart, checkout, order and payment endpoints by reading and changing JSON objects held
 * by the Store and by the backend's data. Each user endpoint is wrapped by auth, which looks up
 * the user for the request and answers with a relogin reply when there is none. Checkout builds
 * Line records from cart lines and prices them in price(). createOrder then lowers stock, marks
 * the chosen coupons with status "2", removes the ordered cart lines and appends the order to
 * "orders". cancelOrder puts the stock back and resets those coupons to "1", while a BALANCE
 * payment moves an order from WAITING_PAYMENT to WAITING_RECEIVE.
 */
class Orders {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    // Delivery fee: 5.00 for the first kg, 2.00 for each further kg begun; nothing for pickup.
    private static final double BASIC_FEE = 5.00;
    private static final double FIRST_KG = 1;
    private static final double MARKUP = 2.00;
    private static final int PAY_MINUTES = 30;

    private static final Map<String, String> STATUS = new HashMap<>();

    static {
        STATUS.put("WAITING_PAYMENT", "待付款");
        STATUS.put("WAITING_RECEIVE", "待收货");
        STATUS.put("WAITING_EVALUATED", "待评价");
        STATUS.put("SUCCESS", "交易成功");
        STATUS.put("CANCELED", "已取消");
        STATUS.put("CLOSED", "已关闭");
        STATUS.put("AFTERSALE", "退款中");
        STATUS.put("HAVEE_AFTERSALE", "已退款");
    }

    private interface UserEndpoint {
        Object handle(BackendServer.Request request, JsonObject user) throws Exception;
    }

    /** One chosen line: the canonical goods/foods record, its type and quantity. */
    private static class Line {
        JsonObject item;
        String type;
        int num;
    }

    /** The priced summary of a checkout. */
    private static class Summary {
        List<Line> lines;
        double goods;
        double weight;
        double fee;
        double coupon;
        double feeCoupon;
        JsonObject usedCoupon;
        JsonObject usedYun;
        List<Map<String, Object>> coupons = new ArrayList<>();

        double feeToPay() {
            return fee - feeCoupon;
        }

        double total() {
            return goods - coupon + feeToPay();
        }
    }

    private final BackendServer backend;
    private final Store store;
    private int sequence;

    private Orders(BackendServer backend, Store store) {
        this.backend = backend;
        this.store = store;
    }

    static void register(BackendServer backend, Store store) {
        Orders o = new Orders(backend, store);
        backend.on("version11/shoppingcart/getShoppingCartNum", o.auth(o::cartNum));
        backend.on("version11/shoppingcart/list", o.auth(o::cartList));
        backend.on("version11/shoppingcart/changeGoods", o.auth(o::changeGoods));
        backend.on("version11/shoppingcart/batchAddShoppingCart", o.auth(o::batchAdd));
        backend.on("version11/shoppingcart/remove", o.auth(o::removeLines));
        backend.on("version11/goods/shopStatus", o::shopStatus);
        backend.on("order/version11/fillOrder", o.auth(o::fillOrder));
        backend.on("order/version11/createOrderForGoods", o.auth(o::createOrder));
        backend.on("order/checkPayPassWord", o.auth((r, u) -> {
            String set = text(u, "payPassWord", "");
            return !set.isEmpty() && set.equals(r.get("payPassWord")) ? BackendServer.ok(null) : BackendServer.fail("支付密码错误");
        }));
        backend.on("order/payOrder", o.auth(o::payOrder));
        backend.on("order/getOrderList", o.auth(o::orderList));
        backend.on("order/getOrderDetail", o.auth(o::orderDetail));
        backend.on("order/cancleOrder", o.auth(o::cancelOrder));
        backend.on("order/deleteOrder", o.auth(o::deleteOrder));
        backend.on("order/receiveOrder", o.auth(o::receiveOrder));
        backend.on("order/evaluationOrder", o.auth(o::evaluateOrder));
        backend.on("order/applyRefund", o.auth(o::applyRefund));
        backend.on("order/refund", o.auth(o::refund));
    }

    private BackendServer.Endpoint auth(UserEndpoint endpoint) {
        return request -> {
            JsonObject user = store.user(request);
            return user == null ? Store.relogin() : endpoint.handle(request, user);
        };
    }

    // ---- cart ----

    private Object cartNum(BackendServer.Request r, JsonObject user) {
        Long shopId = longOf(r.get("shopId"));
        int unread = 0;
        for (JsonElement message : arrayOf(user, "messages")) {
            if (!"1".equals(text(message.getAsJsonObject(), "isRead", ""))) {
                unread++;
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("num", String.valueOf(count(user, shopId)));
        data.put("isMessageNew", unread > 0 ? 1 : 0);
        return BackendServer.ok(data);
    }

    private Object cartList(BackendServer.Request r, JsonObject user) {
        Long shopId = longOf(r.get("shopId"));
        int page = r.getInt("pageNum", 1);
        int size = r.getInt("pageSize", 10);
        List<Object> valid = new ArrayList<>();
        List<Object> failure = new ArrayList<>();
        for (JsonElement e : cart(user)) {
            JsonObject line = e.getAsJsonObject();
            if (shopId != null && line.get("shopId").getAsLong() != shopId) {
                continue;
            }
            JsonObject item = item(text(line, "type", "1"), line.get("id").getAsLong());
            if (item == null) {
                continue;
            }
            (valid(line, item) ? valid : failure).add(cartBean(user, item, text(line, "type", "1"), line.get("num").getAsInt()));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("shoppingCartList", page(valid, page, size));
        data.put("failureShoppingCartList", page <= 1 ? failure : new ArrayList<>());
        data.put("couponDTOList", shopCoupons(user));
        return BackendServer.ok(data);
    }

    private Object changeGoods(BackendServer.Request r, JsonObject user) {
        long id = Long.parseLong(r.get("goodsId").trim());
        long shopId = Long.parseLong(r.get("shopId").trim());
        String type = typeOf(r.get("type"));
        JsonObject item = item(type, id);
        if (item == null) {
            return BackendServer.fail("商品不存在");
        }
        JsonObject line = line(user, shopId, id, type);
        if ("1".equals(r.get("operation"))) {
            int num = line == null ? 1 : line.get("num").getAsInt() + 1;
            if (num > item.get("stock").getAsInt()) {
                return BackendServer.fail("库存不足");
            }
            if (line == null) {
                addLine(user, shopId, id, type, num);
            } else {
                line.addProperty("num", num);
            }
        } else if (line != null) {
            int num = line.get("num").getAsInt() - 1;
            if (num <= 0) {
                cart(user).remove(line);
            } else {
                line.addProperty("num", num);
            }
        }
        return BackendServer.ok(cartCount(user, shopId));
    }

    /** goodsListStr = [{id, num}], typeList = "t1,t2" in the same order. */
    private Object batchAdd(BackendServer.Request r, JsonObject user) {
        long shopId = Long.parseLong(r.get("shopId").trim());
        String[] types = r.get("typeList", "").split(",");
        List<JsonObject> goods = objectsWithId(JsonParser.parseString(r.get("goodsListStr", "[]")));
        for (int i = 0; i < goods.size(); i++) {
            long id = Math.abs(Long.parseLong(goods.get(i).get("id").getAsString().trim()));
            String type = typeOf(i < types.length ? types[i] : "");
            int add = (int) Double.parseDouble(text(goods.get(i), "num", "1"));
            JsonObject item = item(type, id);
            if (item == null || add <= 0) {
                continue;
            }
            JsonObject line = line(user, shopId, id, type);
            int num = Math.min((line == null ? 0 : line.get("num").getAsInt()) + add, item.get("stock").getAsInt());
            if (num <= 0) {
                continue;
            }
            if (line == null) {
                addLine(user, shopId, id, type, num);
            } else {
                line.addProperty("num", num);
            }
        }
        return BackendServer.ok(cartCount(user, shopId));
    }

    /** goodsId = "12, 7" and type = "1, 2", paired by position. */
    private Object removeLines(BackendServer.Request r, JsonObject user) {
        Long shopId = longOf(r.get("shopId"));
        String[] ids = r.get("goodsId", "").split(",");
        String[] types = r.get("type", "").split(",");
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().isEmpty()) {
                continue;
            }
            long id = Long.parseLong(ids[i].trim());
            String type = i < types.length && !types[i].trim().isEmpty() ? typeOf(types[i]) : null;
            JsonArray cart = cart(user);
            for (int j = cart.size() - 1; j >= 0; j--) {
                JsonObject line = cart.get(j).getAsJsonObject();
                if (line.get("id").getAsLong() == id && (type == null || type.equals(text(line, "type", "1")))
                        && (shopId == null || line.get("shopId").getAsLong() == shopId)) {
                    cart.remove(j);
                }
            }
        }
        return BackendServer.ok(cartCount(user, shopId));
    }

    /** Not wrapped: {code, message, data} with data 1 = open. */
    private Object shopStatus(BackendServer.Request r) {
        Long shopId = longOf(r.get("shopId"));
        return BackendServer.reply(0, "成功", shopId != null && shop(shopId) != null ? 1 : 0);
    }

    // ---- checkout ----

    /** goodsList = cart ids joined by ","; food lines from the cart screen come as "-id". */
    private Object fillOrder(BackendServer.Request r, JsonObject user) {
        Long shopId = longOf(r.get("shopId"));
        JsonObject shop = shopId == null ? null : shop(shopId);
        if (shop == null) {
            return BackendServer.fail("店铺不存在");
        }
        List<Line> lines = new ArrayList<>();
        for (String part : r.get("goodsList", "").split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            long id = Long.parseLong(part.trim());
            String[] types = id < 0 ? new String[]{"2"} : new String[]{"1", "2"};
            for (String type : types) {
                JsonObject cartLine = line(user, shopId, Math.abs(id), type);
                if (cartLine != null) {
                    lines.add(line(item(type, Math.abs(id)), type, cartLine.get("num").getAsInt()));
                    break;
                }
            }
        }
        if (lines.isEmpty()) {
            return BackendServer.fail("请选择商品");
        }
        String distribution = r.get("distributionType", "1");
        Summary s = price(user, distribution, lines, r.get("userCouponID"), r.get("receivingCouponId"));

        List<Object> goods = new ArrayList<>();
        for (Line line : lines) {
            goods.add(cartBean(user, line.item, line.type, line.num));
        }
        List<Object> addresses = new ArrayList<>();
        for (JsonElement e : arrayOf(user, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", a.get("id").getAsLong());
            bean.put("contactName", text(a, "contactName", ""));
            bean.put("contactMobile", text(a, "contactMobile", ""));
            bean.put("address", text(a, "address", "") + text(a, "houseNumber", ""));
            bean.put("labelType", a.has("labelType") ? a.get("labelType").getAsInt() : null);
            bean.put("isDefault", text(a, "isDefault", "0"));
            bean.put("isSupport", inRange(shop, a) ? "1" : "0");
            addresses.add(bean);
        }
        List<Object> arks = new ArrayList<>();
        for (JsonObject ark : arks(shopId)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", ark.get("id").getAsLong());
            bean.put("name", text(ark, "name", "") + "（" + text(ark, "address", "") + "）");
            bean.put("checked", false);
            arks.add(bean);
        }
        LocalDateTime now = LocalDateTime.now(ZONE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("addressList", addresses);
        data.put("shopName", text(shop, "shopName", ""));
        data.put("shopAddress", text(shop, "shopAddress", ""));
        data.put("doBuisnessTime", "营业时间：" + text(shop, "doBuisnessTime", ""));
        data.put("goodsList", goods);
        data.put("couponDTOList", s.coupons);
        data.put("balanceStr", money(decimal(user, "balance")));
        data.put("goodsPrice", money(s.goods));
        data.put("couponPrice", money(s.coupon));
        data.put("receivingCoupon", s.usedYun == null ? "0" : money(s.fee));
        data.put("totalPrice", money(s.total()));
        data.put("exceptReceivingTime", now.plusMinutes(30).format(CLOCK));
        data.put("receivingTimeList", slots(shop, now));
        data.put("receivingPriceResponse", feeBean(s, distribution));
        data.put("arkDTOList", arks);
        return BackendServer.ok(data);
    }

    /** Prices the lines: goods total, the goods coupon, the delivery fee and the fee coupon. */
    private Summary price(JsonObject user, String distribution, List<Line> lines, String couponId, String yunId) {
        Summary s = new Summary();
        s.lines = lines;
        for (Line line : lines) {
            s.goods += store.price(line.item, user) * line.num;
            s.weight += decimal(line.item, "weight") * line.num;
        }
        if ("1".equals(distribution)) {
            s.fee = BASIC_FEE + MARKUP * extraKg(s.weight);
        }
        String today = LocalDate.now(ZONE).toString();
        for (JsonElement e : arrayOf(user, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            String status = text(c, "status", "1");
            String end = text(c, "endTime", text(c, "endTimeStr", ""));
            if (status.equals("2") || status.equals("3") || (!end.isEmpty() && end.compareTo(today) < 0)) {
                continue;
            }
            int type = c.has("type") ? c.get("type").getAsInt() : 1;
            double amount = amount(c, "amount");
            if (type == 5) {
                if (!"1".equals(distribution)) {
                    continue;
                }
                if (s.usedYun == null && matches(c, yunId)) {
                    s.usedYun = c;
                    s.feeCoupon = Math.min(amount, s.fee);
                }
            } else {
                if (amount(c, "thresholdAmount") > s.goods + 1e-9) {
                    continue;
                }
                if (s.usedCoupon == null && matches(c, couponId)) {
                    s.usedCoupon = c;
                    s.coupon = Math.min(amount, s.goods);
                }
            }
            s.coupons.add(couponBean(c, "1"));
        }
        return s;
    }

    private Object createOrder(BackendServer.Request r, JsonObject user) {
        long shopId = Long.parseLong(r.get("shopId").trim());
        JsonObject shop = shop(shopId);
        if (shop == null) {
            return BackendServer.fail("店铺不存在");
        }
        // The lines with their quantities come in the JSON body {"goodsListStr":[{id, num, type}]}.
        List<Line> lines = new ArrayList<>();
        String body = r.body == null ? "" : new String(r.body, StandardCharsets.UTF_8).trim();
        for (JsonObject g : body.startsWith("{") || body.startsWith("[") ? objectsWithId(JsonParser.parseString(body)) : new ArrayList<JsonObject>()) {
            long id = Long.parseLong(g.get("id").getAsString().trim());
            String type = id < 0 ? "2" : typeOf(text(g, "type", "1"));
            JsonObject item = item(type, Math.abs(id));
            if (item == null) {
                return BackendServer.fail("商品不存在");
            }
            lines.add(line(item, type, (int) Double.parseDouble(text(g, "num", "1"))));
        }
        if (lines.isEmpty()) {
            return BackendServer.fail("请选择商品");
        }
        for (Line line : lines) {
            if (line.item.get("shopId").getAsLong() != shopId) {
                return BackendServer.fail(text(line.item, "name", "") + "已失效");
            }
            if (line.item.get("stock").getAsInt() < line.num) {
                return BackendServer.fail(text(line.item, "name", "") + "库存不足");
            }
        }
        String distribution = r.get("distributionType", "1");
        JsonObject address = null;
        if ("1".equals(distribution)) {
            Long addressId = longOf(r.get("addressId", r.get("id")));
            for (JsonElement e : arrayOf(user, "addresses")) {
                if (addressId != null && e.getAsJsonObject().get("id").getAsLong() == addressId) {
                    address = e.getAsJsonObject();
                }
            }
            if (address == null) {
                return BackendServer.fail("请选择收货地址");
            }
        }
        // Self-pickup: addressId names the chosen cabinet of the shop.
        JsonObject ark = null;
        for (JsonObject a : "3".equals(distribution) ? arks(shopId) : new ArrayList<JsonObject>()) {
            ark = a.get("id").getAsString().equals(r.get("addressId", "").trim()) ? a : ark;
        }
        if ("3".equals(distribution) && ark == null) {
            return BackendServer.fail("请选择自提柜");
        }
        Summary s = price(user, distribution, lines, r.get("userCouponID", r.get("couponId")), r.get("receivingCouponId"));
        LocalDateTime now = LocalDateTime.now(ZONE);

        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "JJ" + now.format(STAMP) + String.format(Locale.ROOT, "%04d", ++sequence));
        order.addProperty("orderType", "EXPENSE");
        order.addProperty("userPhone", text(user, "phone", ""));
        order.addProperty("phone", text(user, "phone", ""));
        order.addProperty("shopId", shopId);
        order.addProperty("status", "WAITING_PAYMENT");
        order.addProperty("evaluationState", "0");
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("completeTime", 0L);
        order.addProperty("distributionType", Integer.parseInt(distribution));
        JsonObject to = new JsonObject();
        to.addProperty("contactName", address == null ? "" : text(address, "contactName", ""));
        to.addProperty("contactMobile", address == null ? "" : text(address, "contactMobile", ""));
        to.addProperty("address", address == null ? "" : text(address, "address", "") + text(address, "houseNumber", ""));
        order.add("address", to);
        order.addProperty("arkAddress", ark == null ? "" : text(ark, "name", "") + " " + text(ark, "address", ""));
        String sent = r.get("deliveryTimeStr", "");
        if ("1".equals(distribution)) {
            Matcher m = Pattern.compile("\\d{1,2}:\\d{2}(-\\d{1,2}:\\d{2})?").matcher(sent);
            order.addProperty("deliveryTime", m.find() ? m.group() : now.plusMinutes(30).format(CLOCK));
            order.addProperty("deliveryTimeStr", sent);
        } else {
            order.addProperty("deliveryTime", "");
            order.addProperty("deliveryTimeStr", text(shop, "doBuisnessTime", ""));
        }
        order.addProperty("remark", r.get("note", ""));
        JsonArray goods = new JsonArray();
        for (Line line : lines) {
            JsonObject g = new JsonObject();
            g.addProperty("id", line.item.get("id").getAsLong());
            g.addProperty("type", Integer.parseInt(line.type));
            g.addProperty("name", text(line.item, "name", ""));
            g.addProperty("imageUrl", images(line.item));
            g.addProperty("price", money(store.price(line.item, user)));
            g.addProperty("num", line.num);
            g.addProperty("evaluationInformation", "");
            g.addProperty("refundStatus", "0");
            goods.add(g);
        }
        order.add("goods", goods);
        order.addProperty("goodsPrice", money(s.goods));
        order.addProperty("couponPrice", money(s.coupon));
        order.addProperty("deliveryAmount", money(s.feeToPay()));
        order.addProperty("receivingCoupon", s.usedYun == null ? "0" : money(s.fee));
        order.addProperty("payAmount", money(s.total()));
        order.add("receivingPriceResponse", BackendServer.GSON.toJsonTree(feeBean(s, distribution)));
        order.addProperty("deliveryService", 0);
        order.addProperty("goodsQuality", 0);
        order.addProperty("payType", "");
        JsonArray used = new JsonArray();
        for (JsonObject c : new JsonObject[]{s.usedCoupon, s.usedYun}) {
            if (c != null) {
                c.addProperty("status", "2");
                used.add(c.get("id"));
            }
        }
        order.add("usedCoupons", used);
        for (Line line : lines) {
            line.item.addProperty("stock", line.item.get("stock").getAsInt() - line.num);
            JsonObject cartLine = line(user, shopId, line.item.get("id").getAsLong(), line.type);
            if (cartLine != null) {
                cart(user).remove(cartLine);
            }
        }
        store.array("orders").add(order);
        Map<String, Object> data = new HashMap<>();
        data.put("orderNo", text(order, "orderNo", ""));
        return BackendServer.ok(data);
    }

    // ---- payment ----

    /** BALANCE pays at once; WECHART/ALIPAY only hand out the channel's (made-up) parameters. */
    private Object payOrder(BackendServer.Request r, JsonObject user) {
        String orderNo = r.get("orderNo", "");
        String payType = r.get("payType", "");
        JsonObject order = order(user, orderNo, true);
        double amount = order == null ? 0 : decimal(order, order.has("payAmount") ? "payAmount" : "orderAmount");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", orderNo);
        data.put("orderAmountStr", "¥" + money(amount));
        data.put("timeStr", order == null ? "" : timeStr(order));
        if (payType.equals("BALANCE")) {
            if (order == null || !"EXPENSE".equals(text(order, "orderType", ""))) {
                return BackendServer.fail("订单不存在");
            }
            if (!"WAITING_PAYMENT".equals(text(order, "status", ""))) {
                return BackendServer.fail("订单状态已变更");
            }
            double balance = decimal(user, "balance");
            if (balance + 1e-9 < amount) {
                return BackendServer.fail("余额不足");
            }
            user.addProperty("balance", money(balance - amount));
            order.addProperty("status", "WAITING_RECEIVE");
            order.addProperty("payType", "BALANCE");
            order.addProperty("payTime", System.currentTimeMillis());
            JsonObject record = new JsonObject();
            record.addProperty("operationType", 2);
            record.addProperty("balance", money(amount));
            record.addProperty("type", "购物消费");
            record.addProperty("date", LocalDateTime.now(ZONE).format(SECOND) + ".0");
            record.addProperty("isJump", 1);
            JsonObject shop = shop(order.get("shopId").getAsLong());
            record.addProperty("shopName", shop == null ? "" : text(shop, "shopName", ""));
            record.addProperty("orderNo", orderNo);
            if (!user.has("balanceHistory")) {
                user.add("balanceHistory", new JsonArray());
            }
            user.getAsJsonArray("balanceHistory").add(record);
            data.put("payTypeStr", "余额支付");
            data.put("body", null);
        } else if (payType.equals("ALIPAY")) {
            // Alipay's app payment needs an order string signed with the merchant's RSA2 private
            // key. Here the app id is fixed and "sign" is only "STUB" plus the absolute hash of
            // the order number, so the Alipay SDK cannot open a real payment with it. Nothing here
            // changes the order either: its status stays WAITING_PAYMENT and no payTime or payType
            // is written.
            Map<String, Object> body = new HashMap<>();
            body.put("body", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                    + "&total_amount=" + money(amount) + "&sign_type=RSA2&sign=STUB" + Math.abs(orderNo.hashCode()));
            data.put("payTypeStr", "支付宝支付");
            data.put("body", body);
        } else {
            // WeChat Pay expects a prepay id from its own order service and a "sign" computed over
            // these fields with the merchant key. Here appid and partnerid are fixed, prepayid is
            // only "wx" plus the order number, and sign is the order number's hash as hex, so the
            // WeChat SDK cannot complete a payment with them. The order itself is left unpaid, as
            // in the Alipay branch.
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("appid", "wx0000000000000000");
            body.put("partnerid", "1900000109");
            body.put("prepayid", "wx" + orderNo);
            body.put("package", "Sign=WXPay");
            body.put("noncestr", Integer.toHexString(orderNo.hashCode()) + Long.toHexString(System.nanoTime()));
            body.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            body.put("sign", String.format(Locale.ROOT, "%032X", Math.abs((long) orderNo.hashCode())));
            data.put("payTypeStr", "微信支付");
            data.put("body", body);
        }
        return BackendServer.ok(data);
    }

    // ---- orders ----

    private Object orderList(BackendServer.Request r, JsonObject user) {
        String status = r.get("status", "All");
        List<Object> list = new ArrayList<>();
        JsonArray orders = store.array("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            String s = text(order, "status", "");
            if (!isMine(order, user) || !"EXPENSE".equals(text(order, "orderType", ""))) {
                continue;
            }
            boolean shown = status.equals("All") || s.equals(status)
                    || (status.equals("AFTERSALE") && s.equals("HAVEE_AFTERSALE"));
            if (shown) {
                Map<String, Object> bean = new LinkedHashMap<>();
                int total = 0;
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    total += g.getAsJsonObject().get("num").getAsInt();
                }
                bean.put("orderNo", text(order, "orderNo", ""));
                bean.put("createTimeStr", time(order.get("createTime").getAsLong(), MINUTE));
                bean.put("evaluationState", text(order, "evaluationState", "0"));
                bean.put("orderAmountStr", "¥" + text(order, "payAmount", "0.00"));
                bean.put("status", s);
                bean.put("statusDesc", STATUS.getOrDefault(s, s));
                bean.put("totalNum", String.valueOf(total));
                bean.put("goodsOrderDTOList", goodsBeans(order));
                list.add(bean);
            }
        }
        return BackendServer.ok(page(list, r.getInt("currentPage", 1), r.getInt("pageSize", 10)));
    }

    private Object orderDetail(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        String status = text(order, "status", "");
        JsonObject shop = shop(order.get("shopId").getAsLong());
        long created = order.get("createTime").getAsLong();
        long completed = order.get("completeTime").getAsLong();
        long left = PAY_MINUTES - (System.currentTimeMillis() - created) / 60000;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", text(order, "orderNo", ""));
        data.put("status", status);
        data.put("statusDetailDesc", STATUS.getOrDefault(status, status));
        data.put("evaluationState", text(order, "evaluationState", "0"));
        data.put("createTimeDetailStr", time(created, SECOND));
        data.put("completeTimeStr", completed == 0 ? "" : time(completed, SECOND));
        data.put("minuteStr", String.valueOf(Math.max(0, left)));
        data.put("deliveryTime", text(order, "deliveryTime", ""));
        data.put("deliveryTimeStr", text(order, "deliveryTimeStr", ""));
        data.put("distributionType", order.get("distributionType").getAsInt());
        data.put("shopName", shop == null ? "" : text(shop, "shopName", ""));
        data.put("shopAddress", shop == null ? "" : text(shop, "shopAddress", ""));
        data.put("arkAddress", text(order, "arkAddress", ""));
        data.put("addressDeatilDTO", order.get("address"));
        data.put("remark", text(order, "remark", ""));
        data.put("goodsOrderDTOList", goodsBeans(order));
        data.put("totalAllPriceStr", text(order, "goodsPrice", "0.00"));
        data.put("deliveryAmountStr", text(order, "deliveryAmount", "0.00"));
        data.put("receivingCoupon", text(order, "receivingCoupon", "0"));
        data.put("couponPriceStr", text(order, "couponPrice", "0.00"));
        data.put("payAmountStr", "¥" + text(order, "payAmount", "0.00"));
        data.put("balanceStr", money(decimal(user, "balance")));
        data.put("receivingPriceResponse", order.get("receivingPriceResponse"));
        data.put("deliveryService", order.get("deliveryService").getAsFloat());
        data.put("goodsQuality", order.get("goodsQuality").getAsFloat());
        return BackendServer.ok(data);
    }

    /** An unpaid order only: stock and coupons go back. */
    private Object cancelOrder(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        if (!"WAITING_PAYMENT".equals(text(order, "status", ""))) {
            return BackendServer.fail("订单状态已变更，无法取消");
        }
        order.addProperty("status", "CANCELED");
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = item(String.valueOf(g.get("type").getAsInt()), g.get("id").getAsLong());
            if (item != null) {
                item.addProperty("stock", item.get("stock").getAsInt() + g.get("num").getAsInt());
            }
        }
        for (JsonElement id : order.getAsJsonArray("usedCoupons")) {
            for (JsonElement c : arrayOf(user, "coupons")) {
                if (c.getAsJsonObject().get("id").equals(id)) {
                    c.getAsJsonObject().addProperty("status", "1");
                }
            }
        }
        return BackendServer.ok(null);
    }

    private Object deleteOrder(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        store.array("orders").remove(order);
        return BackendServer.ok(null);
    }

    private Object receiveOrder(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        if (!"WAITING_RECEIVE".equals(text(order, "status", ""))) {
            return BackendServer.fail("订单状态已变更");
        }
        order.addProperty("status", "WAITING_EVALUATED");
        order.addProperty("completeTime", System.currentTimeMillis());
        return BackendServer.ok(null);
    }

    /** Body {"evaluationDetail":[{id, type, evaluationInformation}]}; ratings as parameters. */
    private Object evaluateOrder(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        String status = text(order, "status", "");
        if (!status.equals("WAITING_EVALUATED") && !status.equals("SUCCESS") || "1".equals(text(order, "evaluationState", ""))) {
            return BackendServer.fail("该订单不能评价");
        }
        String body = r.body == null ? "" : new String(r.body, StandardCharsets.UTF_8).trim();
        for (JsonObject e : body.startsWith("{") || body.startsWith("[") ? objectsWithId(JsonParser.parseString(body)) : new ArrayList<JsonObject>()) {
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (goods.get("id").getAsString().equals(e.get("id").getAsString())
                        && (!e.has("type") || goods.get("type").getAsString().equals(e.get("type").getAsString()))) {
                    goods.addProperty("evaluationInformation", text(e, "evaluationInformation", ""));
                }
            }
        }
        order.addProperty("deliveryService", Float.parseFloat(r.get("deliveryService", "0")));
        order.addProperty("goodsQuality", Float.parseFloat(r.get("goodsQuality", "0")));
        order.addProperty("evaluationState", "1");
        order.addProperty("status", "SUCCESS");
        return BackendServer.ok(null);
    }

    private Object applyRefund(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String refund = text(g, "refundStatus", "0");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", g.get("id").getAsLong());
            bean.put("name", text(g, "name", ""));
            bean.put("imageUrl", text(g, "imageUrl", "[]"));
            bean.put("priceStr", text(g, "price", "0.00"));
            bean.put("refundStatus", refund);
            bean.put("refundStatusStr", refund.equals("1") ? "退款审核中" : refund.equals("2") ? "已退款" : refund.equals("3") ? "重新申请" : "申请退款");
            list.add(bean);
        }
        return BackendServer.ok(list);
    }

    /**
     * Multipart body with the voucher image ("file" part). The goods line is the one named by id,
     * else the first refundable one whose price equals refundAmount, else the first refundable one.
     */
    private Object refund(BackendServer.Request r, JsonObject user) {
        JsonObject order = order(user, r.get("orderNo", ""));
        if (order == null) {
            return BackendServer.fail("订单不存在");
        }
        if ("WAITING_PAYMENT".equals(text(order, "status", "")) || "CANCELED".equals(text(order, "status", ""))) {
            return BackendServer.fail("订单未支付");
        }
        String id = r.get("id", "");
        String amount = r.get("refundAmount", "");
        JsonObject target = null;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String refund = text(g, "refundStatus", "0");
            if (!refund.equals("0") && !refund.equals("3")) {
                continue;
            }
            if (!id.isEmpty() ? g.get("id").getAsString().equals(id) : text(g, "price", "").equals(amount)) {
                target = g;
                break;
            }
            if (target == null && id.isEmpty()) {
                target = g;
            }
        }
        if (target == null) {
            return BackendServer.fail("该商品不能退款");
        }
        Matcher file = Pattern.compile("filename=\"([^\"]*)\"")
                .matcher(r.body == null ? "" : new String(r.body, StandardCharsets.ISO_8859_1));
        target.addProperty("refundStatus", "1");
        target.addProperty("refundReason", r.get("refundReason", ""));
        target.addProperty("refundAmount", amount);
        target.addProperty("refundInstructions", r.get("refundInstructions", ""));
        target.addProperty("refundType", r.get("refundType", "1"));
        target.addProperty("refundImage", file.find() ? file.group(1) : "");
        order.addProperty("status", "AFTERSALE");
        return BackendServer.ok(null);
    }

    // ---- helpers ----

    private JsonArray cart(JsonObject user) {
        if (!user.has("cart")) {
            user.add("cart", new JsonArray());
        }
        return user.getAsJsonArray("cart");
    }

    private JsonObject line(JsonObject user, long shopId, long id, String type) {
        for (JsonElement e : cart(user)) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("shopId").getAsLong() == shopId && line.get("id").getAsLong() == id && type.equals(text(line, "type", "1"))) {
                return line;
            }
        }
        return null;
    }

    private void addLine(JsonObject user, long shopId, long id, String type, int num) {
        JsonObject line = new JsonObject();
        line.addProperty("shopId", shopId);
        line.addProperty("id", id);
        line.addProperty("type", type);
        line.addProperty("num", num);
        // Newest lines first.
        JsonArray cart = cart(user);
        JsonArray sorted = new JsonArray();
        sorted.add(line);
        sorted.addAll(cart);
        user.add("cart", sorted);
    }

    /** A line is valid when its item belongs to the line's shop and is in stock. */
    private boolean valid(JsonObject line, JsonObject item) {
        return item.get("shopId").getAsLong() == line.get("shopId").getAsLong() && item.get("stock").getAsInt() > 0;
    }

    /** The number of pieces in the valid lines of a shop (all shops when null). */
    private int count(JsonObject user, Long shopId) {
        int num = 0;
        for (JsonElement e : cart(user)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = item(text(line, "type", "1"), line.get("id").getAsLong());
            if ((shopId == null || line.get("shopId").getAsLong() == shopId) && item != null && valid(line, item)) {
                num += line.get("num").getAsInt();
            }
        }
        return num;
    }

    private Map<String, Object> cartCount(JsonObject user, Long shopId) {
        Map<String, Object> data = new HashMap<>();
        data.put("num", String.valueOf(count(user, shopId)));
        return data;
    }

    /** ShopCart.ShoppingCartListBean: every field a string, goodsImg a JSON array text; the price the user pays. */
    private Map<String, Object> cartBean(JsonObject user, JsonObject item, String type, int num) {
        String desc;
        if (type.equals("2")) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : arrayOf(item, "ingredients")) {
                names.add(text(e.getAsJsonObject(), "name", ""));
            }
            desc = String.join("、", names);
        } else {
            desc = text(item, "advertise", "");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", item.get("id").getAsString());
        bean.put("goodType", type);
        bean.put("goodsName", text(item, "name", ""));
        bean.put("goodsDesc", desc);
        bean.put("goodsImg", images(item));
        bean.put("price", money(store.price(item, user)));
        bean.put("originPrice", money(item.has("originalPrice") ? decimal(item, "originalPrice") : decimal(item, "price")));
        bean.put("unitType", text(item, "unit", ""));
        bean.put("num", String.valueOf(num));
        return bean;
    }

    /** The claimable coupons shown in the cart: the coupon templates, "1" once the user holds one. */
    private List<Object> shopCoupons(JsonObject user) {
        List<Object> list = new ArrayList<>();
        JsonElement templates = backend.data.get("couponTemplates");
        if (templates == null || !templates.isJsonArray()) {
            return list;
        }
        for (JsonElement e : templates.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            boolean held = false;
            for (JsonElement c : arrayOf(user, "coupons")) {
                JsonElement template = c.getAsJsonObject().get("templateId");
                held |= template != null && template.getAsString().equals(t.get("id").getAsString());
            }
            list.add(couponBean(t, held ? "1" : "0"));
        }
        return list;
    }

    /** Bean Coupon. userCouponID is the template id for templates, the coupon's own id otherwise. */
    private Map<String, Object> couponBean(JsonObject c, String status) {
        double threshold = amount(c, "thresholdAmount");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", c.get("id").getAsLong());
        bean.put("userCouponID", text(c, "userCouponID", c.get("id").getAsString()));
        bean.put("name", text(c, "name", ""));
        bean.put("type", c.has("type") ? c.get("type").getAsInt() : 1);
        bean.put("status", status);
        bean.put("amountStr", money(amount(c, "amount")));
        bean.put("thresholdAmountStr", text(c, "thresholdAmountStr", threshold > 0 ? "满" + money(threshold) + "元可用" : ""));
        bean.put("messageStr", text(c, "messageStr", ""));
        bean.put("endTimeStr", text(c, "endTimeStr", text(c, "endTime", "")));
        return bean;
    }

    private static boolean matches(JsonObject coupon, String id) {
        return id != null && !id.trim().isEmpty()
                && (coupon.get("id").getAsString().equals(id.trim()) || id.trim().equals(text(coupon, "userCouponID", "")));
    }

    /** A coupon amount from "amount" or "amountStr" (the first number in it). */
    private static double amount(JsonObject c, String key) {
        String value = text(c, key, text(c, key + "Str", ""));
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(value);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    private static int extraKg(double weight) {
        return (int) Math.ceil(Math.max(0, weight - FIRST_KG) - 1e-9);
    }

    /** ReceivingPriceResponseBean: all strings; exceed must be integer text. */
    private static Map<String, Object> feeBean(Summary s, String distribution) {
        boolean delivery = "1".equals(distribution);
        int extra = extraKg(s.weight);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("totalWeight", money(s.weight));
        bean.put("price", money(s.feeToPay()));
        bean.put("basicPrice", money(delivery ? BASIC_FEE : 0));
        bean.put("firstWeight", delivery ? String.valueOf((int) FIRST_KG) : "0");
        bean.put("continuousWeight", delivery ? money(Math.max(0, s.weight - FIRST_KG)) : "0");
        bean.put("exceed", delivery ? "1" : "0");
        bean.put("priceMarkup", money(delivery ? MARKUP : 0));
        bean.put("overflowPrice", money(delivery ? MARKUP * extra : 0));
        return bean;
    }

    /** Hourly delivery slots from the next full hour + 1 until the shop closes ("08:00-22:00"). */
    private static List<String> slots(JsonObject shop, LocalDateTime now) {
        List<String> list = new ArrayList<>();
        String[] hours = text(shop, "doBuisnessTime", "08:00-22:00").split("-");
        LocalTime open = LocalTime.parse(hours[0].trim());
        LocalTime close = LocalTime.parse(hours[hours.length - 1].trim());
        int hour = Math.max(now.getHour() + 2, open.getHour() + 1);
        for (; hour + 1 <= close.getHour() && hour < 24; hour++) {
            list.add(String.format(Locale.ROOT, "%02d:00-%02d:00", hour, hour + 1));
        }
        return list;
    }

    /** Whether an address lies within the shop's delivery range (no coordinates: yes). */
    private static boolean inRange(JsonObject shop, JsonObject address) {
        if (!address.has("lat") || !address.has("lng") || !shop.has("lat") || !shop.has("lng")) {
            return true;
        }
        double lat1 = Math.toRadians(decimal(shop, "lat"));
        double lat2 = Math.toRadians(decimal(address, "lat"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(decimal(address, "lng") - decimal(shop, "lng"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        double metres = 2 * 6371000 * Math.asin(Math.sqrt(a));
        return metres <= (shop.has("deliveryRange") ? shop.get("deliveryRange").getAsDouble() : 3000);
    }

    private List<JsonObject> arks(long shopId) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement arks = backend.data.get("arks");
        if (arks != null && arks.isJsonArray()) {
            for (JsonElement e : arks.getAsJsonArray()) {
                if (e.getAsJsonObject().get("shopId").getAsLong() == shopId) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private String timeStr(JsonObject order) {
        if (!"EXPENSE".equals(text(order, "orderType", ""))) {
            return "";
        }
        if (order.get("distributionType").getAsInt() == 1) {
            return text(order, "deliveryTime", "");
        }
        JsonObject shop = shop(order.get("shopId").getAsLong());
        return shop == null ? "" : text(shop, "doBuisnessTime", "");
    }

    private List<Object> goodsBeans(JsonObject order) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", g.get("id").getAsLong());
            bean.put("type", g.get("type").getAsInt());
            bean.put("name", text(g, "name", ""));
            bean.put("imageUrl", text(g, "imageUrl", "[]"));
            bean.put("priceStr", text(g, "price", "0.00"));
            bean.put("num", g.get("num").getAsString());
            bean.put("totalPriceStr", money(decimal(g, "price") * g.get("num").getAsInt()));
            bean.put("evaluationInformation", text(g, "evaluationInformation", ""));
            list.add(bean);
        }
        return list;
    }

    /** A goods order of the user (recharge orders only through payOrder, with any = true). */
    private JsonObject order(JsonObject user, String orderNo, boolean any) {
        for (JsonElement e : store.array("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (isMine(order, user) && orderNo.equals(text(order, "orderNo", ""))
                    && (any || "EXPENSE".equals(text(order, "orderType", "")))) {
                return order;
            }
        }
        return null;
    }

    private JsonObject order(JsonObject user, String orderNo) {
        return order(user, orderNo, false);
    }

    private static boolean isMine(JsonObject order, JsonObject user) {
        String phone = text(user, "phone", "?");
        return text(order, "userPhone", "").equals(phone) || text(order, "phone", "").equals(phone);
    }

    private JsonObject shop(long shopId) {
        for (JsonElement e : store.array("shops")) {
            if (e.getAsJsonObject().get("shopId").getAsLong() == shopId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject item(String type, long id) {
        return store.item("2".equals(type) ? "foods" : "goods", id);
    }

    private static Line line(JsonObject item, String type, int num) {
        Line line = new Line();
        line.item = item;
        line.type = type;
        line.num = num;
        return line;
    }

    /** "2" is food; anything else ("1", "null", "") is goods. */
    private static String typeOf(String type) {
        return type != null && type.trim().equals("2") ? "2" : "1";
    }

    /** Every JSON object with an "id", anywhere in the tree (the app's json-lib arrays, via Gson). */
    private static List<JsonObject> objectsWithId(JsonElement tree) {
        List<JsonObject> list = new ArrayList<>();
        if (tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                list.addAll(objectsWithId(e));
            }
        } else if (tree.isJsonObject()) {
            if (tree.getAsJsonObject().has("id")) {
                list.add(tree.getAsJsonObject());
            } else {
                for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                    list.addAll(objectsWithId(e.getValue()));
                }
            }
        }
        return list;
    }

    private static String images(JsonObject item) {
        return item.has("images") ? item.get("images").toString() : "[]";
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static double decimal(JsonObject o, String key) {
        String value = text(o, key, "");
        return value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    private static Long longOf(String value) {
        return value == null || value.trim().isEmpty() ? null : Long.valueOf(value.trim());
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value + 1e-9);
    }

    private static String time(long millis, DateTimeFormatter format) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(format);
    }
}
