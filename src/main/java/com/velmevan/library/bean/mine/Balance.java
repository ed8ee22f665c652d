/*
 * Holds two balance figures as text and a list of stored-value cards, each card with a long id, a
 * name and a value text. Nothing converts the figures, so callers parse them before any
 * arithmetic.
 */
package com.velmevan.library.bean.mine;

import java.util.List;

public class Balance {

    private String balanceStr;
    private String presentBalanceStr;
    private List<StoredValueCardListBean> storedValueCardList;

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getPresentBalanceStr() {
        return presentBalanceStr;
    }

    public void setPresentBalanceStr(String presentBalanceStr) {
        this.presentBalanceStr = presentBalanceStr;
    }

    public List<StoredValueCardListBean> getStoredValueCardList() {
        return storedValueCardList;
    }

    /**
     * Stores the given list itself, so later edits to that list show through
     * getStoredValueCardList.
     */
    public void setStoredValueCardList(List<StoredValueCardListBean> storedValueCardList) {
        this.storedValueCardList = storedValueCardList;
    }

    public static class StoredValueCardListBean {

        /**
         * Defaults to 0 if never set. Unlike the text fields beside it, it needs no parsing.
         */
        private long cardId;
        private String name;
        private String valueStr;

        public long getCardId() {
            return cardId;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValueStr() {
            return valueStr;
        }

        public void setValueStr(String valueStr) {
            this.valueStr = valueStr;
        }
    }
}
