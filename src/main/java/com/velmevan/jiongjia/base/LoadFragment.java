/*
 * Fragment base that loads data lazily: only after its view exists and while it is visible to the
 * user. onCreateView and setUserVisibleHint both call isCanLoadData, and the isInit flag stops a
 * hint that arrives before the view is created. When visible, it calls attachView and then
 * initDatas; when hidden after a load, it calls stopLoad. onDestroyView clears both flags and
 * releases the ButterKnife bindings.
 */
package com.velmevan.jiongjia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LoadFragment extends Fragment {
	/**
	 * True from onCreateView until onDestroyView; it gates every load.
	 */
	protected boolean isInit = false;
	/**
	 * Set after a load so stopLoad is called only once data has been requested.
	 */
	protected boolean isLoad = false;
	protected final String TAG = "LazyLoadFragment";
	//托管者
	private Unbinder unbinder;
	/**宿主Activity*/
	protected FragmentActivity activity;
	protected Context mContext;
	protected LayoutInflater inflater;
	private View view;
	/**
	 * 将要展示的视图
	 *
	 * @return
	 */
	protected abstract int getLayoutResId();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(getLayoutResId(), container, false);
		activity=getSupportActivity();
		mContext = activity;
		unbinder = ButterKnife.bind(this,view);
		isInit = true;
		// This runs before this.inflater is assigned, so attachView and initDatas triggered here
		// do not yet see the inflater passed to this call.
		this.isCanLoadData();
		this.inflater=inflater;
		return view;
	}
	public  FragmentActivity getSupportActivity() {
		return super.getActivity();
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A hint can arrive before onCreateView, for example from a pager; isCanLoadData then
		// returns without loading.
		isCanLoadData();
	}
	protected void stopLoad() {
		//todo 由子界面自己实现
	};
	/**
	 * 视图已初始化且对用户可见时加载数据，不可见时停止加载
	 */
	private void isCanLoadData() {
		if (!isInit) {
			return;
		}
		// Nothing checks isLoad here, so each time the fragment becomes visible again, attachView
		// and initDatas run again.
		if (this.getUserVisibleHint()) {
			attachView();
			initDatas();
			this.isLoad = true;

		} else {
			if (isLoad) {
				stopLoad();
			}
		}
	}

	/**功能需求复写*/
	protected abstract void attachView();
	/**视图可见时执行的方法*/
	protected abstract void initDatas();
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.isInit = false;
		this.isLoad = false;
		if (unbinder != null){
			unbinder.unbind();
		}

	}

	/**显示toast*/
	protected void showToast(String msg) {
		if(!TextUtils.isEmpty(msg)){
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	protected View getContentView(){
		return view;
	}
	protected <T extends View> T findViewById(int viewId){
		// The cast is unchecked, and getContentView is null before onCreateView, so call this only
		// after the view exists.
		return (T) getContentView().findViewById(viewId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=(FragmentActivity)activity;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		activity=null;
	}
	public Context getApplicationContext(){
		// Falls back to getActivity when the field was cleared in onDetach, and returns null when
		// neither gives an activity.
		if(activity==null){
			if(getActivity()==null){
				return  null;
			}else{
				return getActivity().getApplicationContext();
			}
		}
		return  activity.getApplicationContext();
	}
}
