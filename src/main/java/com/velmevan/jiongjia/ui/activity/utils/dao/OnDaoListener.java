/*
 * Callbacks from DaoBuild: onDaoIng while ticking, onDaoSuccess when finished.
 */
package com.velmevan.jiongjia.ui.activity.utils.dao;

public interface OnDaoListener {
    void onDaoIng();

    void onDaoSuccess();
}
