/*
 * The count is stored as text and is not derived from childList. childList is a raw List, so
 * callers must cast its elements to whatever type the code that filled it put in. Either value
 * stays null until its setter is called.
 */
package com.velmevan.jiongjia.ui.mine.bean;

import java.util.List;

/**
 * 邀请列表的一组：标题、人数和该组的用户
 */
public class SharBean {
    private String title;
    private String count;
    private List childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List getChildList() {
        return childList;
    }

    public void setChildList(List childList) {
        this.childList = childList;
    }
}
