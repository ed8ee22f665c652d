/*
 * Describes a timed sale: the current time and the end time as epoch millis, a display string for
 * the end, and the list of goods on offer. Both times come from one reply, so their difference
 * gives a remaining span that does not depend on the device clock. For example, nowDate 1000 and
 * endDate 61000 leave 60000 ms, one minute. Each listed item carries its text, prices as Strings,
 * a long id and an int type.
 */
package com.velmevan.library.bean;

import java.util.List;

public class MioshaBean {

    /**
     * Epoch millis; nowDate and endDate feed the countdown as decimal text.
     */
    private long nowDate;
    /**
     * Same unit as nowDate. A long, so millisecond timestamps far beyond the int range fit.
     */
    private long endDate;
    /**
     * Display text of the end time.
     */
    private String endTime;
    /**
     * Null until set, so check it before building the list.
     */
    private List<SkillGoodResponsesBean> skillGoodResponses;

    public long getNowDate() {
        return nowDate;
    }

    public void setNowDate(long nowDate) {
        this.nowDate = nowDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<SkillGoodResponsesBean> getSkillGoodResponses() {
        return skillGoodResponses;
    }

    public void setSkillGoodResponses(List<SkillGoodResponsesBean> skillGoodResponses) {
        this.skillGoodResponses = skillGoodResponses;
    }

    /**
     * One item on sale. It does not implement Serializable, so it cannot go through Java
     * serialization as it stands.
     */
    public static class SkillGoodResponsesBean {

        private String img;
        private String name;
        private String desc;
        /**
         * Prices are Strings, as DouUtils.bj takes them.
         */
        private String originPrice;
        /**
         * A String like originPrice, so the server's formatting is kept until the reader parses
         * it.
         */
        private String price;
        private String unit;
        private String label;
        /**
         * A primitive long, so an unset id reads as 0.
         */
        private long id;
        /**
         * 1 = goods, anything else = food.
         */
        private int type;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
