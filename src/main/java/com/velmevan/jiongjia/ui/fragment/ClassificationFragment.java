/*
 * Shows categories (SubmajorListBean items) in a grid and, when the network is available, opens a
 * chosen category or the goods search screen. attachView styles the status bar and toolbar.
 * initDatas then sets up the grid adapter and click handler and asks a ClassificationPersenter for
 * the list. The presenter answers through the ClassificationContract.View callbacks. On success
 * the same list becomes both the adapter's data and mSubmajorLists, which the click handler
 * indexes by position; on failure the message is shown as a toast.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.classification.ClassificationContract;
import com.velmevan.jiongjia.presenter.classification.ClassificationPersenter;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.home.SubmajorListBean;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

public class ClassificationFragment extends BaseFragment implements ClassificationContract.View {

    @BindView(R.id.gv_class)
    GridView mGvClass;
    private CommonAdapter<SubmajorListBean> gvAdapter;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    /**
     * Kept alongside the adapter's data so onItemClick can map a grid position to its item; it is
     * set only in postListSubmajorSuccess.
     */
    private List<SubmajorListBean> mSubmajorLists;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classification;
    }

    public static ClassificationFragment newInstance(String one, String two) {
        ClassificationFragment fragment = new ClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", one);
        bundle.putString("", two);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void attachView() {
        // The bar obtained for the activity is destroyed and obtained again, so the settings below
        // start from a fresh instance.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.destroy();
        mImmersionBar = ImmersionBar.with(getActivity());
        // Dark status bar icons on a white bar, with fitsSystemWindows keeping the layout below
        // the status bar; onHiddenChanged reapplies this through init.
        mImmersionBar.statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();

        // The back arrow is hidden and the right-hand icon is shown; a click on that icon goes to
        // onViewClicked, which opens goods search.
        mIvBack.setVisibility(View.GONE);
        mIvToobarRight.setVisibility(View.VISIBLE);
        mTvToobarRight.setVisibility(View.GONE);
        mTvToobarTitle.setText("分类");
    }


    @Override
    public void initDatas() {
        gvAdapter = new CommonAdapter<SubmajorListBean>(mContext, R.layout.layout_class_gv) {
            @Override
            public void convert(ViewHolder holder, SubmajorListBean bean, int position) {
                super.convert(holder, bean, position);
                holder.setText(R.id.tv_class, bean.getName());
                // Glide loads the bean's URL into this image with center cropping and a
                // rounded-corner transform, showing the placeholder image while it loads.
                ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.img_class);
                Glide.with(mContext)
                        .load(bean.getUrl())
                        .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .placeholder(R.mipmap.mr_jgtb)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .into(img);
            }
        };
        mGvClass.setAdapter(gvAdapter);
        mGvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentClassification = new Intent(mContext, ClassificationActivity.class);
                // The id is turned into text by string concatenation so it travels as a String
                // extra, along with the category name.
                intentClassification.putExtra("classificationId", mSubmajorLists.get(position).getClassificationId() + "");
                intentClassification.putExtra("classificationName", mSubmajorLists.get(position).getName());
                // Without a network connection the category screen is not opened and the no_net
                // message is shown instead.
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intentClassification);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            }
        });
        // A new presenter is made on each initDatas call and attached to this fragment before the
        // request, so the success or failure callback can reach this view.
        ClassificationPersenter persenter = new ClassificationPersenter();
        persenter.attachView(this);
        persenter.postListSubmajor();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void postListSubmajorSuccess(List<SubmajorListBean> result) {
        // Both references point to the same list, which keeps grid positions and
        // mSubmajorLists.get(position) in step.
        mSubmajorLists = result;
        gvAdapter.setData(result);
    }

    @Override
    public void postListSubmajorFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing the fragment does not recreate its view, so the status bar style is
        // reapplied each time it becomes visible.
        if (!hidden) {
            if (mImmersionBar != null)
                mImmersionBar.init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }

    @OnClick(R.id.iv_toobar_right)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
        if (NetworkUtils.isAvailable(getActivity())) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
        }
    }
}
