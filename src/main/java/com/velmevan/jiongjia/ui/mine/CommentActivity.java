/*
 * Builds one comment box per ordered goods entry and submits them, with two star ratings, through
 * EvaluationOrderPersenter. configViews creates the rows and keeps each EditText in mEdComments at
 * the same index as its entry in mGoods. sumbit then walks both lists together to build a JSON
 * array. No field is checked before sending, so empty comments go out as empty strings.
 */
package com.velmevan.jiongjia.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.order.EvaluationOrderContract;
import com.velmevan.jiongjia.presenter.order.EvaluationOrderPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.order.GoodsOrderDTOListBean;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价订单: one text per goods entry of the "goods" extra, plus delivery-service and goods-quality
 * stars, sent for the "orderNo" extra.
 */
public class CommentActivity extends BaseActivity implements EvaluationOrderContract.View {

    private RatingBar mRatingDelivery;
    private RatingBar mRatingQuality;
    private EvaluationOrderPersenter mPersenter;
    private String mOrderNo;
    /**
     * Starts empty, so a missing "goods" extra yields no rows and an empty detail array instead of
     * a null list.
     */
    private List<GoodsOrderDTOListBean> mGoods = new ArrayList<>();
    /**
     * Lines up with mGoods by index: the text box for entry i is element i, and sumbit relies on
     * this.
     */
    private final List<EditText> mEdComments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initDatas() {
        TextView tvTitle = findViewById(R.id.tv_toobar_title);
        tvTitle.setText("评价");
        mPersenter = new EvaluationOrderPersenter();
        mPersenter.attachView(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void configViews() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        List<GoodsOrderDTOListBean> goods = (List<GoodsOrderDTOListBean>) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            mGoods = goods;
        }
        ImageView ivBack = findViewById(R.id.iv_back);
        mRatingDelivery = findViewById(R.id.rating_delivery);
        mRatingQuality = findViewById(R.id.rating_quality);
        LinearLayout llGoods = findViewById(R.id.ll_goods);
        Button btnSumbit = findViewById(R.id.btn_sumbit);

        // One row per goods entry: its name and a text box for its comment.
        for (GoodsOrderDTOListBean good : mGoods) {
            TextView tvName = new TextView(mContext);
            tvName.setText(good.getName());
            tvName.setTextColor(getResources().getColor(R.color.FF333333));
            // Padding is in pixels, 24 above each name and 8 below, to separate it from the
            // previous box.
            tvName.setPadding(0, 24, 0, 8);
            EditText edComment = new EditText(mContext);
            edComment.setHint("说说这件商品吧");
            edComment.setTextSize(14);
            edComment.setMinLines(2);
            llGoods.addView(tvName);
            llGoods.addView(edComment);
            mEdComments.add(edComment);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();
            }
        });
    }

    private void sumbit() {
        // Each item carries the entry's id and type plus its trimmed text; with two entries the
        // array holds two objects in list order.
        JSONArray detail = new JSONArray();
        for (int i = 0; i < mGoods.size(); i++) {
            GoodsOrderDTOListBean good = mGoods.get(i);
            JSONObject item = new JSONObject();
            item.put("id", good.getId());
            item.put("type", good.getType());
            item.put("evaluationInformation", mEdComments.get(i).getText().toString().trim());
            detail.add(item);
        }
        // The int cast truncates a fractional rating, so 3.5 stars is sent as "3".
        String delivery = String.valueOf((int) mRatingDelivery.getRating());
        String quality = String.valueOf((int) mRatingQuality.getRating());
        // When offline, nothing is sent and the built array is dropped; the next tap rebuilds it
        // from the current text.
        if (NetworkUtils.isAvailable(mContext)) {
            // Arguments follow contract order: order number, delivery stars, quality stars, then
            // the per-item details.
            mPersenter.postEvaluationOrder(mOrderNo, delivery, quality, detail);
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
        }
    }

    @Override
    public void postEvaluationOrderSuccess() {
        ToastUtils.showToast(mContext, "评价成功");
        // The order lists reload on this text; the order detail reloads in onResume.
        EventBus.getDefault().post("刷新页面");
        finish();
    }

    @Override
    public void postEvaluationOrderFail(String msg) {
        // A failed submit keeps the screen and its text, so the user can tap again.
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void goLogin() {
        // Hands off to the shared BaseUtils login launcher; this screen and its entered text stay
        // in place.
        BaseUtils.goLoginIntent(mContext);
    }
}
