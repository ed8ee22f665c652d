/*
 * Stores one saved address with plain accessors: contact name, sex code and mobile, address text,
 * house number, and int codes for label, default and delivery. Implementing Serializable lets an
 * instance be written to and read back from a Java object stream.
 */
package com.velmevan.library.bean.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes it, and streams written before the change no longer read
 * back.
 */
public class MyAddress implements Serializable {

    private int id;
    private String contactName;
    private int contactSex;
    private String contactMobile;
    private String address;
    private String houseNumber;
    private int labelType;
    /**
     * isDefault and isDelivery are ints defaulting to 0, unlike the String flags in
     * FillOrderList.AddressListBean, so the two address types cannot share comparison code.
     */
    private int isDefault;
    private int isDelivery;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getContactSex() {
        return contactSex;
    }

    public void setContactSex(int contactSex) {
        this.contactSex = contactSex;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }
}
