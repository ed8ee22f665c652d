/*
 * Serializable wrapper around one list of GoodPageListBean records.
 */
package com.velmevan.library.bean;

import com.velmevan.library.bean.home.GoodPageListBean;

import java.io.Serializable;
import java.util.List;

public class POTAResult implements Serializable {

    /**
     * The field has package access, so code in this package can reach it without the accessors; it
     * is null until set.
     */
    List<GoodPageListBean> records;

    public List<GoodPageListBean> getRecords() {
        return records;
    }

    public void setRecords(List<GoodPageListBean> records) {
        this.records = records;
    }

}
