// Backend replacement: the endpoints of the home page, goods and food, search, categories, canteen, activities.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Item "type" codes differ by screen: food is always 2; goods are 1 where the screen reads 1 as goods
// (home lists, categories, search, flash sale, topics) and 0 where it reads 0 as goods (goods-detail
// "guess you like", new-try and opening-party grids). The cart takes 1 = goods, 2 = food.
class Catalog {
    private final BackendServer backend;
    private final Store store;

    private Catalog(BackendServer backend, Store store) {
        this.backend = backend;
        this.store = store;
    }

    static void register(BackendServer backend, Store store) {
        Catalog c = new Catalog(backend, store);
        backend.on("common/queryVersion", r -> {
            // The newest release of the platform the "int" key names (2 = Android).
            JsonObject latest = null;
            for (JsonElement e : store.array("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("platform").getAsInt() == r.getInt("int", 0)
                        && (latest == null || v.get("versionNumber").getAsInt() > latest.get("versionNumber").getAsInt())) {
                    latest = v;
                }
            }
            return latest == null ? BackendServer.fail("暂无版本信息") : BackendServer.ok(latest.deepCopy());
        });
        backend.on("activity/getBounced", r -> BackendServer.ok(backend.copy("bounced")));
        backend.on("common/querySysMember", r -> BackendServer.ok(backend.copy("member")));
        backend.on("home/index", c::home);
        backend.on("version11/goods/goodsRecommend", c::goodsRecommend);
        backend.on("version11/goods/listMaxBuy", c::listMaxBuy);
        backend.on("food/list", c::foodList);
        backend.on("home/searchList", c::search);
        backend.on("version11/goods/detail", c::goodsDetail);
        backend.on("food/getFoodDetail", c::foodDetail);
        backend.on("activity/getNewTry", c::newTry);
        backend.on("activity/getOpeningParty", c::openingParty);
        backend.on("submajor/listSubmajor", c::listSubmajor);
        backend.on("submajor/submajorDetail", c::submajorDetail);
        backend.on("food/index", c::foodIndex);
        backend.on("activity/getSubjectDetail", c::subjectDetail);
        backend.on("activity/getSkillGood", c::skillGood);
    }

    // ---- home ----

    private Object home(BackendServer.Request r) {
        double[] here = coords(r);
        JsonObject shop;
        if (r.get("shopId") != null && !r.get("shopId").isEmpty()) {
            shop = shop(r);
        } else if (here != null) {
            shop = null;
            for (JsonElement e : store.array("shops")) {
                if (shop == null || distance(e.getAsJsonObject(), here) < distance(shop, here)) {
                    shop = e.getAsJsonObject();
                }
            }
        } else {
            shop = shop(r);
        }
        // 0 = deliverable; without a location fix the shop counts as deliverable.
        int isDelivery = here == null || distance(shop, here) <= shop.get("deliveryRange").getAsDouble() ? 0 : 1;
        long shopId = shop.get("shopId").getAsLong();

        List<Map<String, Object>> submajors = new ArrayList<>();
        for (JsonElement e : store.array("submajors")) {
            submajors.add(submajor(e.getAsJsonObject()));
        }
        // Slot 0: first topic (the new-user zone); slot 1: the flash sale; then the other topics.
        JsonArray subjects = store.array("subjects");
        List<Map<String, Object>> subjectList = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            JsonObject s = subjects.get(i).getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", str(s, "type"));
            m.put("subjectId", str(s, "id"));
            m.put("img", str(s, "img"));
            m.put("title", str(s, "title"));
            m.put("nowDate", "");
            m.put("endDate", "");
            subjectList.add(m);
            if (i == 0) {
                subjectList.add(skillSlot());
            }
        }
        List<Map<String, Object>> specials = new ArrayList<>();
        for (JsonObject o : items(shopId, true, true)) {
            if (discounted(o)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.get("id").getAsLong());
                m.put("type", food(o) ? 2 : 1);
                m.put("name", str(o, "name"));
                m.put("images", BackendServer.GSON.toJson(images(o)));
                m.put("price", money(str(o, "price")));
                m.put("originPrice", money(str(o, "originalPrice")));
                m.put("label", labelList(o));
                specials.add(m);
            }
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("shopId", shopId);
        home.put("name", str(shop, "shopName"));
        home.put("isDelivery", isDelivery);
        home.put("submajorList", submajors);
        home.put("subjectList", subjectList);
        home.put("systemBannerList", backend.copy("banners"));
        home.put("specialPageList", specials);
        return BackendServer.ok(home);
    }

    private Map<String, Object> skillSlot() {
        JsonObject skill = obj("skill");
        long[] window = skillWindow();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", str(skill, "type"));
        m.put("subjectId", str(skill, "id"));
        m.put("img", str(skill, "img"));
        m.put("title", str(skill, "title"));
        m.put("nowDate", String.valueOf(System.currentTimeMillis()));
        m.put("endDate", String.valueOf(window[1]));
        return m;
    }

    // "全部" tab: the shop's goods, then its food.
    private Object goodsRecommend(BackendServer.Request r) {
        return BackendServer.ok(recommend(r, items(shopId(r), true, true), r.getInt("pageNum", 1)));
    }

    // "推荐" tab: the shop's goods and food, most bought first.
    private Object listMaxBuy(BackendServer.Request r) {
        List<JsonObject> list = items(shopId(r), true, true);
        list.sort(Comparator.comparingLong(o -> -sold(o)));
        return BackendServer.ok(recommend(r, list, r.getInt("pageNum", 1)));
    }

    private Map<String, Object> recommend(BackendServer.Request r, List<JsonObject> list, int pageNum) {
        int newUser = newUser(r);
        List<Map<String, Object>> content = new ArrayList<>();
        for (JsonObject o : page(list, pageNum, r.getInt("pageSize", 10))) {
            content.add(content(o, false, newUser));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isNewUser", newUser);
        m.put("content", content);
        return m;
    }

    // POTA tab: the shop's food.
    private Object foodList(BackendServer.Request r) {
        int newUser = newUser(r);
        List<Map<String, Object>> records = new ArrayList<>();
        for (JsonObject o : page(items(shopId(r), false, true), r.getInt("pageNum", 1), r.getInt("pageSize", 10))) {
            records.add(pageItem(o, 0, newUser));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", records);
        return BackendServer.ok(m);
    }

    private Object search(BackendServer.Request r) {
        String keywords = r.get("keywords", "");
        int newUser = newUser(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : items(shopId(r), true, true)) {
            if (str(o, "name").contains(keywords)) {
                found.add(o);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : page(found, r.getInt("currentPage", 1), r.getInt("pageSize", 10))) {
            list.add(pageItem(o, 1, newUser));
        }
        return BackendServer.ok(list);
    }

    // ---- goods and food details ----

    private Object goodsDetail(BackendServer.Request r) {
        JsonObject g = store.item("goods", Long.parseLong(r.get("goodsId")));
        if (g == null) {
            return BackendServer.fail("商品不存在");
        }
        String[] activity = activity(g);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("name", str(g, "name"));
        dto.put("advertise", str(g, "advertise"));
        dto.put("label", labelList(g));
        dto.put("priceStr", money(str(g, "price")));
        dto.put("originalPriceStr", money(str(g, "originalPrice")));
        dto.put("newuserPrice", Store.newuserPrice(g, newUser(r) == 100));
        dto.put("activityType", activity[0]);
        dto.put("activityValue", activity[1]);
        dto.put("unitStr", str(g, "unit"));
        dto.put("unitName", "kg");
        dto.put("unitConversionCount", str(g, "weight"));
        dto.put("imageUrls", BackendServer.GSON.toJson(images(g)));
        dto.put("imageDesc", BackendServer.GSON.toJson(images(g)));

        List<Map<String, Object>> spec = new ArrayList<>();
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("pname", "销售单位");
        unit.put("cname", str(g, "unit"));
        spec.add(unit);

        List<Map<String, Object>> coupons = new ArrayList<>();
        JsonObject user = store.user(r);
        for (JsonElement e : store.array("couponTemplates")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", t.get("id").getAsLong());
            c.put("userCouponID", str(t, "id"));
            c.put("name", str(t, "name"));
            c.put("type", t.get("type").getAsInt());
            c.put("status", claimed(user, t) ? "1" : "0");
            c.put("amountStr", money(str(t, "amount")));
            c.put("thresholdAmountStr", threshold(t));
            c.put("messageStr", str(t, "messageStr"));
            c.put("endTimeStr", str(t, "endTime"));
            coupons.add(c);
        }

        // "Guess you like": the shop's other goods and food (goods type 0 here).
        List<Map<String, Object>> like = new ArrayList<>();
        for (JsonObject o : items(g.get("shopId").getAsLong(), true, true)) {
            if (o != g && like.size() < 6) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.get("id").getAsLong());
                m.put("type", food(o) ? 2 : 0);
                m.put("name", str(o, "name"));
                m.put("imageUrl", firstImage(o));
                m.put("priceStr", money(str(o, "price")));
                m.put("originalPriceStr", money(str(o, "originalPrice")));
                m.put("label", labels(o));
                like.add(m);
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("isNewUser", newUser(r));
        detail.put("deliveryStr", "30分钟");
        detail.put("submajorGoodsDTO", dto);
        detail.put("couponDTOList", coupons);
        detail.put("goodsSpecMap", spec);
        detail.put("goodsEvaluationList", comments("goods", g));
        detail.put("foodList", like);
        return BackendServer.ok(detail);
    }

    private Object foodDetail(BackendServer.Request r) {
        JsonObject f = store.item("foods", Long.parseLong(r.get("id")));
        if (f == null) {
            return BackendServer.fail("菜品不存在");
        }
        String[] activity = activity(f);
        List<Map<String, Object>> ingredients = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("ingredients")) {
            JsonObject i = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", str(i, "name"));
            m.put("netContentStr", str(i, "netContent"));
            m.put("priceStr", money(str(i, "price")));
            ingredients.add(m);
        }
        JsonObject aux = f.getAsJsonObject("auxiliary");
        Map<String, Object> auxiliary = new LinkedHashMap<>();
        auxiliary.put("name", str(aux, "name"));
        auxiliary.put("weight", str(aux, "weight"));
        auxiliary.put("price", money(str(aux, "price")));

        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("name", str(f, "name"));
        detail.put("imagesList", images(f));
        detail.put("detailImageList", images(f));
        detail.put("processPriceStr", money(str(f, "processPrice")));
        detail.put("foodTotalAmountStr", money(str(f, "price")));
        detail.put("newuserPrice", Store.newuserPrice(f, newUser(r) == 100));
        detail.put("isNewUser", newUser(r));
        detail.put("activityType", activity[0]);
        detail.put("activityValue", activity[1]);
        detail.put("foodList", ingredients);
        detail.put("auxiliaryMaterialPriceStr", auxiliary);
        detail.put("goodsEvaluationList", comments("foods", f));
        return BackendServer.ok(detail);
    }

    /** Seeded comments ("comments") and the evaluations written on paid orders. */
    private List<Map<String, Object>> comments(String kind, JsonObject item) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : store.array("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals(str(c, "kind")) && c.get("itemId").getAsLong() == item.get("id").getAsLong()) {
                list.add(comment(str(c, "nickName"), str(c, "headImgUrl"), str(c, "createTimeStr"), str(c, "message"), str(c, "replayMessage")));
            }
        }
        for (JsonObject order : store.paidOrders()) {
            JsonObject line = line(order, item);
            if (line != null && !str(line, "evaluationInformation").isEmpty()) {
                JsonObject author = new JsonObject();
                for (JsonElement u : store.array("users")) {
                    if (str(u.getAsJsonObject(), "phone").equals(str(order, "phone"))) {
                        author = u.getAsJsonObject();
                    }
                }
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(order.get("createTime").getAsLong()));
                list.add(comment(str(author, "nickName"), str(author, "headImgUrl"), date, str(line, "evaluationInformation"), ""));
            }
        }
        return list;
    }

    private static Map<String, Object> comment(String nickName, String headImgUrl, String createTimeStr, String message, String reply) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickName", nickName);
        m.put("headImgUrl", headImgUrl);
        m.put("createTimeStr", createTimeStr);
        m.put("message", message);
        m.put("replayMessage", reply);
        return m;
    }

    // ---- new-try and opening-party pages (goods type 0 there) ----

    private Object newTry(BackendServer.Request r) {
        JsonObject nt = obj("newTry");
        List<JsonObject> list = picked(nt, shopId(r));
        int newUser = newUser(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", str(nt, "title"));
        m.put("backgroundImage", str(nt, "backgroundImage"));
        m.put("recommendGoodsDTO", pageItem(list.get(0), 0, newUser));
        m.put("goodsList", pageItems(list, 0, newUser));
        return BackendServer.ok(m);
    }

    private Object openingParty(BackendServer.Request r) {
        JsonObject op = obj("openingParty");
        List<JsonObject> list = picked(op, shopId(r));
        int newUser = newUser(r);
        Map<String, Object> m = new LinkedHashMap<>();
        String[] slots = {"One", "Second", "Third"};
        JsonArray buttons = op.getAsJsonArray("buttons");
        for (int i = 0; i < slots.length; i++) {
            JsonObject sub = submajor(buttons.get(i).getAsLong());
            m.put("btn" + slots[i] + "Id", sub.get("classificationId").getAsInt());
            m.put("btn" + slots[i] + "Title", str(sub, "name"));
            m.put("btn" + slots[i] + "Url", str(sub, "url"));
        }
        m.put("title", str(op, "title"));
        m.put("backgroundImage", str(op, "backgroundImage"));
        m.put("rules", str(op, "rules"));
        m.put("instruction", str(op, "instruction"));
        m.put("recommendGoodsDTO", pageItem(list.get(0), 0, newUser));
        m.put("goodsList", pageItems(list, 0, newUser));
        return BackendServer.ok(m);
    }

    /** The record's goods and food ids that belong to the shop; the shop's catalogue if none do. */
    private List<JsonObject> picked(JsonObject record, long shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (String key : new String[]{"goods", "foods"}) {
            for (JsonElement id : record.getAsJsonArray(key)) {
                JsonObject o = store.item(key, id.getAsLong());
                if (o != null && o.get("shopId").getAsLong() == shopId) {
                    list.add(o);
                }
            }
        }
        return list.isEmpty() ? items(shopId, true, true) : list;
    }

    // ---- categories and canteen ----

    private Object listSubmajor(BackendServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : store.array("submajors")) {
            list.add(submajor(e.getAsJsonObject()));
        }
        return BackendServer.ok(list);
    }

    // classificationId -1 = daily specials, 55 = the canteen's food; childId 0 = the first child.
    private Object submajorDetail(BackendServer.Request r) {
        long classificationId = Long.parseLong(r.get("classificationId"));
        long childId = Long.parseLong(r.get("childId", "0"));
        long shopId = shopId(r);
        List<Map<String, Object>> children = new ArrayList<>();
        List<JsonObject> found = new ArrayList<>();
        if (classificationId == -1) {
            for (JsonObject o : items(shopId, true, true)) {
                if (discounted(o)) {
                    found.add(o);
                }
            }
        } else if (classificationId == 55) {
            found = items(shopId, false, true);
        } else {
            JsonObject sub = submajor(classificationId);
            if (sub == null) {
                return BackendServer.fail("分类不存在");
            }
            for (JsonElement e : sub.getAsJsonArray("children")) {
                JsonObject child = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(child, "name"));
                m.put("id", child.get("id").getAsInt());
                children.add(m);
                if (childId == 0) {
                    childId = child.get("id").getAsLong();
                }
            }
            for (JsonObject o : items(shopId, true, false)) {
                if (o.get("submajorId").getAsLong() == classificationId && o.get("childId").getAsLong() == childId) {
                    found.add(o);
                }
            }
        }
        // "hot": most bought first; "new": newest (highest id) first.
        if ("new".equals(r.get("type"))) {
            found.sort(Comparator.comparingLong(o -> -o.get("id").getAsLong()));
        } else {
            found.sort(Comparator.comparingLong(o -> -sold(o)));
        }
        int pageSize = r.getInt("pageSize", 10);
        int newUser = newUser(r);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (JsonObject o : page(found, r.getInt("currentPage", 1), pageSize)) {
            goods.add(content(o, true, newUser));
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        for (JsonElement e : store.array("submajors")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", str(e.getAsJsonObject(), "name"));
            m.put("classificationId", e.getAsJsonObject().get("classificationId").getAsLong());
            parents.add(m);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("total", (found.size() + pageSize - 1) / pageSize);
        detail.put("isNewUser", newUser);
        detail.put("submajorGoodsPageList", goods);
        detail.put("childrenSubmajorList", children);
        detail.put("parentSubmajorList", parents);
        return BackendServer.ok(detail);
    }

    private Object foodIndex(BackendServer.Request r) {
        JsonObject shop = shop(r);
        int newUser = newUser(r);
        List<JsonObject> foods = items(shop.get("shopId").getAsLong(), false, true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopName", str(shop, "shopName"));
        m.put("shopAddress", str(shop, "shopAddress"));
        m.put("shopImgUrl", "{base}img/shop" + shop.get("shopId").getAsLong() + ".png");
        m.put("foodList", pageItems(page(foods, r.getInt("currentPage", 1), r.getInt("pageSize", 10)), 0, newUser));
        return BackendServer.ok(m);
    }

    // ---- activities ----

    // Topic or new-user zone: a head entry (type 1, title = image), then the sections (type 2 coupons,
    // 3 discount goods, 4 other goods).
    private Object subjectDetail(BackendServer.Request r) {
        JsonObject subject = null;
        for (JsonElement e : store.array("subjects")) {
            if (str(e.getAsJsonObject(), "id").equals(r.get("id"))) {
                subject = e.getAsJsonObject();
            }
        }
        if (subject == null) {
            return BackendServer.fail("活动不存在");
        }
        long shopId = shopId(r);
        JsonObject user = store.user(r);
        List<Map<String, Object>> entries = new ArrayList<>();
        entries.add(entry(str(subject, "banner"), 1, new ArrayList<>()));
        for (JsonElement e : subject.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            int type = section.get("type").getAsInt();
            List<Map<String, Object>> list = new ArrayList<>();
            if (type == 2) {
                for (JsonElement id : section.getAsJsonArray("coupons")) {
                    JsonObject t = template(id.getAsLong());
                    if (t != null) {
                        list.add(couponEntry(t, user));
                    }
                }
            } else {
                for (String key : new String[]{"goods", "foods"}) {
                    for (JsonElement id : section.getAsJsonArray(key)) {
                        JsonObject o = store.item(key, id.getAsLong());
                        if (o != null && o.get("shopId").getAsLong() == shopId) {
                            list.add(goodsEntry(o));
                        }
                    }
                }
            }
            entries.add(entry(str(section, "title"), type, list));
        }
        return BackendServer.ok(entries);
    }

    private static Map<String, Object> entry(String title, int type, List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("type", type);
        m.put("list", list);
        return m;
    }

    private static Map<String, Object> listBean() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "type", "price", "priceStr", "originalPriceStr", "label", "unitStr",
                "imageUrls", "advertise", "thresholdAmountStr", "endStr", "status", "remark"}) {
            m.put(k, "");
        }
        return m;
    }

    private Map<String, Object> couponEntry(JsonObject t, JsonObject user) {
        Map<String, Object> m = listBean();
        m.put("id", str(t, "id"));
        m.put("name", str(t, "name"));
        m.put("type", str(t, "type"));
        m.put("price", money(str(t, "amount")));
        m.put("thresholdAmountStr", threshold(t));
        m.put("endStr", "有效期至" + str(t, "endTime"));
        m.put("status", claimed(user, t) ? "1" : "0");
        m.put("remark", str(t, "messageStr"));
        return m;
    }

    private Map<String, Object> goodsEntry(JsonObject o) {
        Map<String, Object> m = listBean();
        m.put("id", str(o, "id"));
        m.put("name", str(o, "name"));
        m.put("type", food(o) ? "2" : "1");
        m.put("price", money(str(o, "price")));
        m.put("priceStr", money(str(o, "price")));
        m.put("originalPriceStr", money(str(o, "originalPrice")));
        m.put("label", labels(o));
        m.put("unitStr", str(o, "unit"));
        m.put("imageUrls", BackendServer.GSON.toJson(images(o)));
        m.put("advertise", str(o, "advertise"));
        return m;
    }

    private Object skillGood(BackendServer.Request r) {
        JsonObject skill = obj("skill");
        if (!str(skill, "id").equals(r.get("id"))) {
            return BackendServer.fail("活动不存在");
        }
        long[] window = skillWindow();
        List<Map<String, Object>> goods = new ArrayList<>();
        for (JsonObject o : picked(skill, shopId(r))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("img", firstImage(o));
            m.put("name", str(o, "name"));
            m.put("desc", str(o, "advertise"));
            m.put("originPrice", money(str(o, "originalPrice")));
            m.put("price", money(str(o, "price")));
            m.put("unit", str(o, "unit"));
            m.put("label", labels(o));
            m.put("id", o.get("id").getAsLong());
            m.put("type", food(o) ? 2 : 1);
            goods.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nowDate", System.currentTimeMillis());
        m.put("endDate", window[1]);
        m.put("endTime", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(window[1])));
        m.put("skillGoodResponses", goods);
        return BackendServer.ok(m);
    }

    /** The flash sale runs from the start of the current hour for "hours" hours, so it is open now. */
    private long[] skillWindow() {
        long start = System.currentTimeMillis() / 3600000L * 3600000L;
        return new long[]{start, start + obj("skill").get("hours").getAsLong() * 3600000L};
    }

    // ---- coupons (templates seeded under "couponTemplates"; claims are the Account helper's) ----

    private JsonObject template(long id) {
        for (JsonElement e : store.array("couponTemplates")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean claimed(JsonObject user, JsonObject template) {
        if (user == null || !user.has("coupons")) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("templateId").getAsLong() == template.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static String threshold(JsonObject t) {
        double amount = Double.parseDouble(str(t, "thresholdAmount").isEmpty() ? "0" : str(t, "thresholdAmount"));
        return amount > 0 ? "满" + money(str(t, "thresholdAmount")) + "可用" : "";
    }

    // ---- bean shapes ----

    /** Home.GoodsRecommendBean.ContentBean; imageUrl is a JSON array on the category screen, a URL elsewhere. */
    private Map<String, Object> content(JsonObject o, boolean imageArray, int newUser) {
        String[] activity = activity(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.get("id").getAsLong());
        m.put("type", food(o) ? 2 : 1);
        m.put("name", str(o, "name"));
        m.put("advertise", str(o, "advertise"));
        m.put("imageUrl", imageArray ? BackendServer.GSON.toJson(images(o)) : firstImage(o));
        m.put("priceStr", money(str(o, "price")));
        m.put("originalPriceStr", money(str(o, "originalPrice")));
        m.put("newuserPrice", Store.newuserPrice(o, newUser == 100));
        m.put("isNewUser", newUser);
        m.put("activityType", activity[0]);
        m.put("activityValue", activity[1]);
        m.put("label", labels(o));
        m.put("unitStr", str(o, "unit"));
        return m;
    }

    /** GoodPageListBean, with goods typed goodsType (food is 2). */
    private Map<String, Object> pageItem(JsonObject o, int goodsType, int newUser) {
        Map<String, Object> m = content(o, false, newUser);
        m.put("id", o.get("id").getAsInt());
        m.put("type", food(o) ? 2 : goodsType);
        return m;
    }

    private List<Map<String, Object>> pageItems(List<JsonObject> list, int goodsType, int newUser) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(pageItem(o, goodsType, newUser));
        }
        return out;
    }

    private Map<String, Object> submajor(JsonObject s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("classificationId", s.get("classificationId").getAsLong());
        m.put("name", str(s, "name"));
        m.put("url", str(s, "url"));
        return m;
    }

    private JsonObject submajor(long classificationId) {
        for (JsonElement e : store.array("submajors")) {
            if (e.getAsJsonObject().get("classificationId").getAsLong() == classificationId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Activity of an item: "2" (flash sale, value "startMs,endMs") or "1" (discount, value price/original). */
    private String[] activity(JsonObject o) {
        JsonObject skill = obj("skill");
        for (JsonElement id : skill.getAsJsonArray(food(o) ? "foods" : "goods")) {
            if (id.getAsLong() == o.get("id").getAsLong()) {
                long[] window = skillWindow();
                return new String[]{"2", window[0] + "," + window[1]};
            }
        }
        if (discounted(o)) {
            double rate = Double.parseDouble(str(o, "price")) / Double.parseDouble(str(o, "originalPrice"));
            return new String[]{"1", String.format(Locale.ROOT, "%.2f", rate)};
        }
        return new String[]{null, null};
    }

    // ---- state helpers ----

    private JsonObject obj(String key) {
        return backend.data.getAsJsonObject(key);
    }

    /** The shop the shopId parameter names; the first shop when it names none. */
    private JsonObject shop(BackendServer.Request r) {
        JsonArray shops = store.array("shops");
        for (JsonElement e : shops) {
            if (str(e.getAsJsonObject(), "shopId").equals(r.get("shopId"))) {
                return e.getAsJsonObject();
            }
        }
        return shops.get(0).getAsJsonObject();
    }

    private long shopId(BackendServer.Request r) {
        return shop(r).get("shopId").getAsLong();
    }

    private List<JsonObject> items(long shopId, boolean goods, boolean foods) {
        List<JsonObject> list = new ArrayList<>();
        for (String key : new String[]{"goods", "foods"}) {
            if (key.equals("goods") ? goods : foods) {
                for (JsonElement e : store.array(key)) {
                    if (e.getAsJsonObject().get("shopId").getAsLong() == shopId) {
                        list.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return list;
    }

    private static boolean food(JsonObject o) {
        return o.has("processPrice");
    }

    private static boolean discounted(JsonObject o) {
        return Double.parseDouble(str(o, "price")) < Double.parseDouble(str(o, "originalPrice"));
    }

    /** The order line of this item in an order, or null. */
    private static JsonObject line(JsonObject order, JsonObject item) {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsLong() == item.get("id").getAsLong() && g.get("type").getAsInt() == (food(item) ? 2 : 1)) {
                return g;
            }
        }
        return null;
    }

    /** Units of the item in paid orders. */
    private long sold(JsonObject item) {
        long sold = 0;
        for (JsonObject order : store.paidOrders()) {
            JsonObject line = line(order, item);
            sold += line == null ? 0 : line.get("num").getAsLong();
        }
        return sold;
    }

    /** 100 for a new user (a logged-in user without a paid order), else 0. */
    private int newUser(BackendServer.Request r) {
        return store.isNew(store.user(r)) ? 100 : 0;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** lat/lng of the request, or null when missing or 0,0 (no location fix). */
    private static double[] coords(BackendServer.Request r) {
        try {
            double lat = Double.parseDouble(r.get("lat"));
            double lng = Double.parseDouble(r.get("lng"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Metres between a shop and a point. */
    private static double distance(JsonObject shop, double[] p) {
        double lat1 = Math.toRadians(Double.parseDouble(str(shop, "lat")));
        double lat2 = Math.toRadians(p[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(p[1] - Double.parseDouble(str(shop, "lng")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(String value) {
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(value.isEmpty() ? "0" : value));
    }

    private static List<String> images(JsonObject o) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("images")) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static String firstImage(JsonObject o) {
        List<String> list = images(o);
        return list.isEmpty() ? "" : list.get(0);
    }

    private static List<String> labelList(JsonObject o) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("label")) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static String labels(JsonObject o) {
        return String.join(",", labelList(o));
    }
}
