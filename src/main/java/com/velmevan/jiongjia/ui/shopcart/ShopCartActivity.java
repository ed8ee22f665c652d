/*
 * Hosts a ShopCartFragment, created with the arguments "true" and "", in the frag_coupon container
 * under the tag "shopCartFragment". When the fragment manager already holds a fragment with that
 * tag, as after the activity is recreated, nothing is added. The new instance is then dropped, so
 * the restored fragment is not duplicated.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.fragment.ShopCartFragment;

public class ShopCartActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initDatas() {
        ShopCartFragment shopCartFragment = ShopCartFragment.newInstance("true", "");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag("shopCartFragment") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frag_coupon, shopCartFragment, "shopCartFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void configViews() {

    }
}
