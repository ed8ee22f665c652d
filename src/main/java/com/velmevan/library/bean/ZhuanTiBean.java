/*
 * Describes one group on a topic or new-user screen: a title, an int type that changes how the
 * group is shown, and a list of entries. One entry class serves both goods and coupons, so every
 * entry field is a String and only the fields that suit its kind carry data. Numbers such as id
 * and the prices stay as text and must be parsed by whoever reads them. A malformed id makes
 * Long.parseLong throw NumberFormatException.
 */
package com.velmevan.library.bean;

import java.util.List;

public class ZhuanTiBean {

    /**
     * Tab title; for the first entry of the new-user zone, an image URL.
     */
    private String title;
    /**
     * 1 = no tab on the topic page, 2 = coupon group in the new-user zone.
     */
    private int type;
    /**
     * Null until set, so check it before taking its size or reading its entries.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods or coupon entry. Its String type tells which of the other fields apply, and all of
     * them are null until set.
     */
    public static class ListBean {

        /**
         * A decimal String: parsed with Long.parseLong and joined into coupon id lists.
         */
        private String id;
        private String name;
        /**
         * Goods: "1" = goods, else food. Coupon: "1" 满减, "3" 品类, "4" 新人, "5" 运费.
         */
        private String type;
        /**
         * price and priceStr are separate fields. Nothing in this class keeps them in step or
         * derives one from the other.
         */
        private String price;
        private String priceStr;
        /**
         * Display text like priceStr. Parse both before comparing, since "9.9" sorts after "10.0"
         * as a string.
         */
        private String originalPriceStr;
        /**
         * Comma-separated labels.
         */
        private String label;
        /**
         * Unit text shown with the price, kept exactly as received.
         */
        private String unitStr;
        /**
         * A JSON array of image URLs, as text.
         */
        private String imageUrls;
        private String advertise;
        /**
         * Kept as display text, not as a number, so this class does no arithmetic on the
         * threshold.
         */
        private String thresholdAmountStr;
        /**
         * End text kept as received, with no date parsing or time zone applied here.
         */
        private String endStr;
        /**
         * "1" = claimed.
         */
        private String status;
        /**
         * Free text kept as received.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getUnitStr() {
            return unitStr;
        }

        public void setUnitStr(String unitStr) {
            this.unitStr = unitStr;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getAdvertise() {
            return advertise;
        }

        public void setAdvertise(String advertise) {
            this.advertise = advertise;
        }

        public String getThresholdAmountStr() {
            return thresholdAmountStr;
        }

        public void setThresholdAmountStr(String thresholdAmountStr) {
            this.thresholdAmountStr = thresholdAmountStr;
        }

        public String getEndStr() {
            return endStr;
        }

        public void setEndStr(String endStr) {
            this.endStr = endStr;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
