/*
 * Base class for fragments: onCreateView inflates the layout from getLayoutResId, stores the host
 * activity as mContext, binds the views with ButterKnife, and then calls attachView and initDatas
 * in that order. onDestroyView releases the bindings. Subclasses can therefore use their bound
 * views in both hooks, and the pair runs again whenever the view is created anew.
 */
package com.velmevan.jiongjia.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page fragment: inflates getLayoutResId(), binds the views, then runs attachView and
 * initDatas once per created view.
 */
public abstract class BaseFragment extends Fragment {
    /** 宿主Activity */
    protected Context mContext;
    /** 根视图 */
    protected View parentView;
    /**
     * The binding of the current view; it is reset in onDestroyView so a recreated view binds
     * again.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        mContext = getActivity();
        // Binding happens before attachView and initDatas, so the bound fields are already set
        // when those hooks run.
        unbinder = ButterKnife.bind(this, parentView);
        attachView();
        initDatas();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check and reset make a second call harmless, since the binding is cleared only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public Context getApplicationContext() {
        // getActivity is null while the fragment is not attached, so callers must handle a null
        // result.
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getApplicationContext();
    }

    /** 布局 */
    public abstract int getLayoutResId();

    /** 视图初始化 */
    public abstract void attachView();

    /** 数据初始化 */
    public abstract void initDatas();
}
