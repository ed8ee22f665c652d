/*
 * Models a reply of balance entries: a status code, a message and a list of entries. Each entry
 * holds an int operation type, the amount as text, a type label, a date string, an int jump flag,
 * a shop name and an order number. The wrapper stands on its own, while each entry is serializable
 * and can be passed on by itself.
 */
package com.velmevan.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Read directly (not inside HttpResult), so it carries its own code and message.
 */
public class BanlanceOrderResult {

    /**
     * A primitive int, so it reads 0 until set, the same as an explicit 0 from the server.
     */
    private int code;
    private String message;
    /**
     * Null until set, so check it before taking its size or iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable, unlike the outer wrapper, so an entry can go through Java
     * serialization without the code and message around it.
     */
    public static class DataBean implements Serializable {
        /**
         * 1 = income, anything else = spending.
         */
        private int operationType;
        /**
         * A decimal String, parsed with Double.parseDouble.
         */
        private String balance;
        private String type;
        private String date;
        /**
         * A primitive int, so an unset flag reads as 0 and cannot be told apart from a 0 sent by
         * the server.
         */
        private int isJump;
        private String shopName;
        /**
         * Kept as text, so leading zeros or letters in an order number survive unchanged.
         */
        private String orderNo;

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIsJump() {
            return isJump;
        }

        public void setIsJump(int isJump) {
            this.isJump = isJump;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
