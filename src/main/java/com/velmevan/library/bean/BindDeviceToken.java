/*
 * Mutable bean that holds one equipment code string, read and written only through its getter and
 * setter.
 */
package com.velmevan.library.bean;

public class BindDeviceToken {

    private String equipmentCode;

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }
}
