/*
 * Bean with one equipment code string, the same shape as BindDeviceToken in the parent bean
 * package.
 */
package com.velmevan.library.bean.main;

public class BindDeviceToken {

    private String equipmentCode;

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }
}
