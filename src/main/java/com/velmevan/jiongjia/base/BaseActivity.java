package com.velmevan.jiongjia.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velmevan.jiongjia.utils.BaseUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds the views, then runs initDatas and configViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getLayoutId runs before setContentView: some screens request window features in it.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        unbinder = ButterKnife.bind(this);
        initDatas();
        configViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** 登录失效：清除token并打开登录页 */
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    /** 布局 */
    public abstract int getLayoutId();

    /** 数据初始化 */
    public abstract void initDatas();

    /** 视图配置 */
    public abstract void configViews();
}
