/*
 * Holds one item's detail reply as a tree of plain mutable holders: the top object has a new-user
 * flag, a delivery text, one nested SubmajorGoodsDTOBean with the item's own fields, and lists of
 * coupons, spec name pairs, evaluations and related entries. Nothing here computes or checks
 * anything. Each getter returns the stored reference and each setter replaces it, so a list taken
 * from a getter is the same object held inside, and edits through it change this instance. Object
 * and list fields stay null and int fields stay 0 until set, so readers must check lists for null
 * before iterating.
 */
package com.velmevan.library.bean.home;

import com.velmevan.library.bean.mine.Coupon;

import java.util.List;

public class GoodsDetail {

    /**
     * 100 = new user.
     */
    private int isNewUser;
    private String deliveryStr;
    private SubmajorGoodsDTOBean submajorGoodsDTO;
    /**
     * Coupon is the Serializable class from the mine package, so an entry taken from this list can
     * be serialized on its own even though GoodsDetail itself is not Serializable.
     */
    private List<Coupon> couponDTOList;
    /**
     * Each entry is a pname and a cname. The list keeps whatever order it was given in, and
     * nothing here groups or removes entries that share a pname.
     */
    private List<GoodsSpecMapBean> goodsSpecMap;
    private List<GoodsEvaluationListBean> goodsEvaluationList;
    /**
     * FoodListBean.type decides for each entry whether it is goods or food, so one list can hold
     * both kinds.
     */
    private List<FoodListBean> foodList;

    /**
     * Returns 0 when never set, and 0 is not the new-user value 100.
     */
    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getDeliveryStr() {
        return deliveryStr;
    }

    public void setDeliveryStr(String deliveryStr) {
        this.deliveryStr = deliveryStr;
    }

    public SubmajorGoodsDTOBean getSubmajorGoodsDTO() {
        return submajorGoodsDTO;
    }

    public void setSubmajorGoodsDTO(SubmajorGoodsDTOBean submajorGoodsDTO) {
        this.submajorGoodsDTO = submajorGoodsDTO;
    }

    /**
     * Returns the held list itself rather than a copy, and null if setCouponDTOList was never
     * called.
     */
    public List<Coupon> getCouponDTOList() {
        return couponDTOList;
    }

    public void setCouponDTOList(List<Coupon> couponDTOList) {
        this.couponDTOList = couponDTOList;
    }

    public List<GoodsSpecMapBean> getGoodsSpecMap() {
        return goodsSpecMap;
    }

    public void setGoodsSpecMap(List<GoodsSpecMapBean> goodsSpecMap) {
        this.goodsSpecMap = goodsSpecMap;
    }

    public List<GoodsEvaluationListBean> getGoodsEvaluationList() {
        return goodsEvaluationList;
    }

    public void setGoodsEvaluationList(List<GoodsEvaluationListBean> goodsEvaluationList) {
        this.goodsEvaluationList = goodsEvaluationList;
    }

    public List<FoodListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<FoodListBean> foodList) {
        this.foodList = foodList;
    }

    /**
     * A static nested class, so it holds no reference to an outer GoodsDetail and can be created
     * alone. Its price, count and activity fields are all text that callers must parse.
     */
    public static class SubmajorGoodsDTOBean {

        private String name;
        private String advertise;
        /**
         * Labels come as a list here, unlike FoodListBean.label, which packs them into one
         * comma-separated String.
         */
        private List<String> label;
        /**
         * Prices are decimal Strings, parsed before display.
         */
        private String priceStr;
        private String originalPriceStr;
        /**
         * null or "-1" = no new-user price.
         */
        private String newuserPrice;
        /**
         * "1" = discount, "2" = timed sale.
         */
        private String activityType;
        /**
         * Discount fraction ("0.85"), or "startMillis,endMillis" for a timed sale.
         */
        private String activityValue;
        private String unitStr;
        private String unitName;
        /**
         * A count kept as text, so it must be parsed before any arithmetic. Nothing here guards
         * against a null or non-numeric value.
         */
        private String unitConversionCount;
        /**
         * JSON arrays of image URLs, as text.
         */
        private String imageUrls;
        private String imageDesc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdvertise() {
            return advertise;
        }

        public void setAdvertise(String advertise) {
            this.advertise = advertise;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getOriginalPriceStr() {
            return originalPriceStr;
        }

        public void setOriginalPriceStr(String originalPriceStr) {
            this.originalPriceStr = originalPriceStr;
        }

        public String getNewuserPrice() {
            return newuserPrice;
        }

        public void setNewuserPrice(String newuserPrice) {
            this.newuserPrice = newuserPrice;
        }

        public String getActivityType() {
            return activityType;
        }

        /**
         * Set this together with activityValue, because the type picks how that value is read. For
         * example, type "1" expects a fraction such as "0.85", while type "2" expects a pair such
         * as "1000,5000". Changing only one of them leaves a value that the other type cannot
         * read.
         */
        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivityValue() {
            return activityValue;
        }

        public void setActivityValue(String activityValue) {
            this.activityValue = activityValue;
        }

        public String getUnitStr() {
            return unitStr;
        }

        public void setUnitStr(String unitStr) {
            this.unitStr = unitStr;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitConversionCount() {
            return unitConversionCount;
        }

        public void setUnitConversionCount(String unitConversionCount) {
            this.unitConversionCount = unitConversionCount;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getImageDesc() {
            return imageDesc;
        }

        public void setImageDesc(String imageDesc) {
            this.imageDesc = imageDesc;
        }
    }

    /**
     * A pair of names with no ids, so entries can only be matched by comparing strings.
     */
    public static class GoodsSpecMapBean {

        private String pname;
        private String cname;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }

    /**
     * One evaluation: the author's name and avatar, a creation time kept as text rather than a
     * date type, the message, and an optional reply.
     */
    public static class GoodsEvaluationListBean {

        private String nickName;
        private String headImgUrl;
        private String createTimeStr;
        private String message;
        /**
         * "" when there is no reply (compared with equals).
         */
        private String replayMessage;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns null when never set, which is different from the "" no-reply marker.
         */
        public String getReplayMessage() {
            return replayMessage;
        }

        public void setReplayMessage(String replayMessage) {
            this.replayMessage = replayMessage;
        }
    }

    /**
     * Has the same price-as-text fields as SubmajorGoodsDTOBean, but only a single imageUrl, and
     * all labels in one String.
     */
    public static class FoodListBean {

        private long id;
        /**
         * 0 = goods, anything else = food.
         */
        private int type;
        private String name;
        private String imageUrl;
        private String priceStr;
        private String originalPriceStr;
        /**
         * Comma-separated labels; "" = none.
         */
        private String label;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * An entry whose type was never set returns the default 0, which reads as goods.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getOriginalPriceStr() {
            return originalPriceStr;
        }

        public void setOriginalPriceStr(String originalPriceStr) {
            this.originalPriceStr = originalPriceStr;
        }

        /**
         * Split on commas to get the labels, so "new,hot" gives two. In Java, "".split(",") yields
         * one empty element rather than none, so the "" case must be checked before splitting;
         * null means the label was never set.
         */
        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
