/*
 * Holds one shop's landing-page reply: the shop id and name, a delivery flag, and four lists of
 * nested holders for category entries, subject cards, banners and special-page items.
 * GoodsRecommendBean is declared here with its own content list, but no Home field holds one.
 * Every member is a plain field whose getter returns the stored reference and whose setter
 * replaces it; nothing parses, copies or validates. Several numbers and times are kept as text
 * that callers must parse. Some int flags give the default 0 a meaning, so an unset field is not
 * neutral.
 */
package com.velmevan.library.bean.home;

import java.io.Serializable;
import java.util.List;

public class Home {

    /**
     * Held as a long, while ChoiceAddress.ShopListBean and main.LocationInfo keep shop ids as int.
     * Moving an id from here into either of those needs a narrowing cast.
     */
    private long shopId;
    private String name;
    /**
     * 0 = the address is inside the delivery area.
     */
    private int isDelivery;
    /**
     * Its elements are the top-level SubmajorListBean from this package, not a nested class.
     */
    private List<SubmajorListBean> submajorList;
    private List<SubjectListBean> subjectList;
    private List<SystemBannerListBean> systemBannerList;
    private List<SpecialPageListBean> specialPageList;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An instance never given a value returns 0, which reads as inside the delivery area rather
     * than as unknown.
     */
    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public List<SubmajorListBean> getSubmajorList() {
        return submajorList;
    }

    public void setSubmajorList(List<SubmajorListBean> submajorList) {
        this.submajorList = submajorList;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<SystemBannerListBean> getSystemBannerList() {
        return systemBannerList;
    }

    public void setSystemBannerList(List<SystemBannerListBean> systemBannerList) {
        this.systemBannerList = systemBannerList;
    }

    public List<SpecialPageListBean> getSpecialPageList() {
        return specialPageList;
    }

    public void setSpecialPageList(List<SpecialPageListBean> specialPageList) {
        this.specialPageList = specialPageList;
    }

    /**
     * type and subjectId are both text, and no set of allowed values is declared here, so they
     * compare with equals, not ==.
     */
    public static class SubjectListBean {

        private String type;
        private String subjectId;
        private String img;
        private String title;
        /**
         * Epoch millis as text, fed to the countdown with endDate.
         */
        private String nowDate;
        /**
         * Epoch-millis text in the same form as nowDate; a countdown between the two spans endDate
         * minus nowDate. For example, "1000000" and "1060000" leave 60000 ms, which is one minute.
         * Both must parse as long before subtracting.
         */
        private String endDate;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNowDate() {
            return nowDate;
        }

        public void setNowDate(String nowDate) {
            this.nowDate = nowDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * Every field, id included, is a String, so ids here compare with equals rather than as
     * numbers.
     */
    public static class SystemBannerListBean {

        private String bannerImg;
        private String type;
        private String id;
        private String name;

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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
    }

    /**
     * Serializable, and as a static nested class it carries no Home reference, so it can be
     * serialized alone. It declares no serialVersionUID, so the JVM derives one from the class
     * shape; adding, removing or retyping a field makes copies written earlier unreadable.
     */
    public static class SpecialPageListBean implements Serializable {

        private long id;
        /**
         * 1 = goods, anything else = food.
         */
        private int type;
        private String name;
        /**
         * A JSON array of image URLs, as text.
         */
        private String images;
        /**
         * Prices are text here as well, but named price and originPrice rather than the priceStr
         * and originalPriceStr used by the other holders.
         */
        private String price;
        private String originPrice;
        private List<String> label;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * The codes differ from GoodsDetail.FoodListBean, where 0 means goods. Here only 1 means
         * goods, so an unset 0 reads as food.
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }
    }

    /**
     * Pairs a top-level int flag with a list of ContentBean entries. Each entry also has its own
     * isNewUser.
     */
    public static class GoodsRecommendBean {

        /**
         * 100 = new user.
         */
        private int isNewUser;
        private List<ContentBean> content;

        public int getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Serializable on its own as a static nested class, even though the enclosing
         * GoodsRecommendBean is not. With no serialVersionUID declared, any change to its fields
         * changes the derived one.
         */
        public static class ContentBean implements Serializable {

            private long id;
            /**
             * 1 = goods, anything else = food; nullable (the cart page reads null as goods).
             */
            private Integer type;
            private String name;
            private String advertise;
            private String imageUrl;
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
             * A per-entry int flag stored apart from the holder's isNewUser. Nothing here keeps
             * the two in step, and it defaults to 0 when unset.
             */
            private int isNewUser;
            /**
             * "1" = discount, "2" = flash sale, null = none.
             */
            private String activityType;
            /**
             * Discount as a decimal fraction, e.g. "0.85".
             */
            private String activityValue;
            /**
             * Comma-separated labels.
             */
            private String label;
            private String unitStr;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Returns null rather than 0 when unset, so unboxing it, as in int t = getType(),
             * throws NullPointerException in that case.
             */
            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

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

            /**
             * Only the fraction form is described for this holder. GoodsDetail reads the value for
             * type "2" as a "start,end" pair, but no such form is stated here.
             */
            public String getActivityValue() {
                return activityValue;
            }

            public void setActivityValue(String activityValue) {
                this.activityValue = activityValue;
            }

            /**
             * Split on commas to get the labels, so "a,b" gives two. Java's "".split(",") yields
             * one empty label rather than none, and null means the value was never set.
             */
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
        }
    }
}
