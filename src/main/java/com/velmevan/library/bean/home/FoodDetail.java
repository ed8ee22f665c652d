/*
 * Holds the detail of one food item: its name, two image lists, price text, new-user and activity
 * fields, a list of components, one auxiliary-material entry and the user reviews. Gson maps JSON
 * keys by field name, except where @SerializedName names the key. The JSON key
 * auxiliaryMaterialPriceStr goes into auxiliaryMaterialPriceStrX, and name inside that entry goes
 * into nameX. All prices stay as text, and nothing in these classes parses, sums or checks them.
 */
package com.velmevan.library.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodDetail {

    private String name;
    /**
     * imagesList and detailImageList are separate lists of image strings. Either is null when the
     * reply lacks it.
     */
    private List<String> imagesList;
    private List<String> detailImageList;
    private String processPriceStr;
    /**
     * Kept as text, so any total has to be parsed before arithmetic. Nothing here checks it
     * against the sum of the foodList prices.
     */
    private String foodTotalAmountStr;
    /**
     * A String like the other prices, so a special value from the server passes through unchanged.
     */
    private String newuserPrice;
    /**
     * 100 = new user.
     */
    private int isNewUser;
    /**
     * activityType and activityValue are both Strings. This class gives neither a meaning.
     */
    private String activityType;
    private String activityValue;
    /**
     * One entry per component, each with a name, a net content text and a price text. Null when
     * absent.
     */
    private List<FoodListBean> foodList;
    /**
     * The annotation binds the JSON key auxiliaryMaterialPriceStr to this X-suffixed field.
     * Renaming the field keeps parsing working, but changing the annotation's value does not. It
     * holds one object, not a list.
     */
    @SerializedName("auxiliaryMaterialPriceStr")
    private AuxiliaryMaterialPriceStrBean auxiliaryMaterialPriceStrX;
    /**
     * Null when the reply has no reviews field, so guard before taking its size.
     */
    private List<GoodsEvaluationListBean> goodsEvaluationList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public List<String> getDetailImageList() {
        return detailImageList;
    }

    public void setDetailImageList(List<String> detailImageList) {
        this.detailImageList = detailImageList;
    }

    public String getProcessPriceStr() {
        return processPriceStr;
    }

    public void setProcessPriceStr(String processPriceStr) {
        this.processPriceStr = processPriceStr;
    }

    public String getFoodTotalAmountStr() {
        return foodTotalAmountStr;
    }

    public void setFoodTotalAmountStr(String foodTotalAmountStr) {
        this.foodTotalAmountStr = foodTotalAmountStr;
    }

    public String getNewuserPrice() {
        return newuserPrice;
    }

    public void setNewuserPrice(String newuserPrice) {
        this.newuserPrice = newuserPrice;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityValue() {
        return activityValue;
    }

    public void setActivityValue(String activityValue) {
        this.activityValue = activityValue;
    }

    public List<FoodListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<FoodListBean> foodList) {
        this.foodList = foodList;
    }

    public AuxiliaryMaterialPriceStrBean getAuxiliaryMaterialPriceStrX() {
        return auxiliaryMaterialPriceStrX;
    }

    public void setAuxiliaryMaterialPriceStrX(AuxiliaryMaterialPriceStrBean auxiliaryMaterialPriceStrX) {
        this.auxiliaryMaterialPriceStrX = auxiliaryMaterialPriceStrX;
    }

    public List<GoodsEvaluationListBean> getGoodsEvaluationList() {
        return goodsEvaluationList;
    }

    public void setGoodsEvaluationList(List<GoodsEvaluationListBean> goodsEvaluationList) {
        this.goodsEvaluationList = goodsEvaluationList;
    }

    /**
     * One component of the food item. Every field is display text and is null when absent.
     */
    public static class FoodListBean {

        private String name;
        private String netContentStr;
        private String priceStr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNetContentStr() {
            return netContentStr;
        }

        public void setNetContentStr(String netContentStr) {
            this.netContentStr = netContentStr;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }
    }

    /**
     * Despite the Str in its key, the JSON value is an object with name, weight and price, all
     * read as Strings.
     */
    public static class AuxiliaryMaterialPriceStrBean {

        /**
         * Binds the JSON key name to nameX, which getNameX and setNameX expose.
         */
        @SerializedName("name")
        private String nameX;
        private String weight;
        private String price;

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One review: author nickname and head image string, creation time as text, the message and
     * the reply text.
     */
    public static class GoodsEvaluationListBean {

        private String nickName;
        private String headImgUrl;
        /**
         * Time as display text, so no date parsing or time-zone conversion happens here.
         */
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

        public String getReplayMessage() {
            return replayMessage;
        }

        public void setReplayMessage(String replayMessage) {
            this.replayMessage = replayMessage;
        }
    }
}
