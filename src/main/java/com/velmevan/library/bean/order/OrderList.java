/*
 * Mutable bean for one order in a list. It holds the order number, creation time, amount, status
 * and status description, evaluation state, total item count, and a list of GoodsOrderDTOListBean
 * lines. All scalar fields are strings, so callers convert the amount and count before any
 * arithmetic. The goods list is returned as the same reference that was set.
 */
package com.velmevan.library.bean.order;

import java.util.List;

public class OrderList {

    private String createTimeStr;
    private String evaluationState;
    private String orderAmountStr;
    private String orderNo;
    /**
     * status and statusDesc are separate fields, and nothing here keeps them in step: setting one
     * leaves the other unchanged.
     */
    private String status;
    private String statusDesc;
    /**
     * Text, not a number; a value such as "3" must be parsed before summing across orders.
     */
    private String totalNum;
    /**
     * Null until set, and may also be set to an empty list, so callers must handle both cases.
     */
    private List<GoodsOrderDTOListBean> goodsOrderDTOList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(String evaluationState) {
        this.evaluationState = evaluationState;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<GoodsOrderDTOListBean> getGoodsOrderDTOList() {
        return goodsOrderDTOList;
    }

    public void setGoodsOrderDTOList(List<GoodsOrderDTOListBean> goodsOrderDTOList) {
        this.goodsOrderDTOList = goodsOrderDTOList;
    }

}
