/*
 * Collects a refund request for one goods entry and sends it through RefundPersenter. configViews
 * fills the goods name, price and first image from the "good" extra. The type buttons, the reason
 * dialog and the image picker each fill one piece of state (mRefundType, the reason text, mFile),
 * and submit checks reason, image and network before posting. A success toast closes the screen; a
 * failure shows the server message and keeps all entered data for a retry.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.order.RefundContract;
import com.velmevan.jiongjia.presenter.order.RefundPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.library.bean.order.ApplyRefund;
import com.velmevan.library.utils.BitmpTools;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 申请退款 for one goods entry (extra "good") of the order in extra "orderNo": refund type, reason,
 * explanation and one proof image.
 */
public class ApplyRefoundActivity extends BaseActivity implements RefundContract.View {

    /**
     * Request code that onActivityResult matches to tell the picker's result from any other
     * result.
     */
    private static final int SELECT_PHOTO = 1;
    /**
     * Dialog items; the chosen index maps straight back into this array, so their order here is
     * the order shown.
     */
    private static final String[] REASONS = {"不想要了", "商品质量问题", "商品与描述不符", "少发/漏发", "其他"};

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
    @BindView(R.id.tv_good_title)
    TextView mTvGoodTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_back_price)
    TextView mTvBackPrice;
    @BindView(R.id.ed_message)
    EditText mEdMessage;
    @BindView(R.id.iv_upload)
    ImageView mIvUpload;
    @BindView(R.id.btn_sumbit)
    Button mBtnSumbit;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.img_good)
    ImageView mImgGood;
    @BindView(R.id.rb_1)
    ImageView rb_1;
    @BindView(R.id.rb_2)
    ImageView rb_2;

    private RefundPersenter mPersenter;
    private ApplyRefund mGood;
    private String mOrderNo;
    /** "1" 仅退款, "2" 退货退款 */
    private String mRefundType = "1";
    /**
     * Compressed proof image from the picker; it stays null until a pick succeeds and keeps its
     * earlier value when a later pick fails during compression.
     */
    private File mFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refound;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("申请退款");
        mPersenter = new RefundPersenter();
        mPersenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Precondition: the "good" extra must be present, because its fields are read at once with
        // no null check.
        mGood = (ApplyRefund) getIntent().getSerializableExtra("good");
        mOrderNo = getIntent().getStringExtra("orderNo");
        mTvGoodTitle.setText(mGood.getName());
        mTvPrice.setText("单价:" + mGood.getPriceStr());
        // The refund amount shown is the unit price string itself, and submit sends that same
        // string.
        mTvBackPrice.setText("￥" + mGood.getPriceStr());
        // The image URL is JSON array text; only its first entry is shown, and an empty array
        // leaves the image view untouched.
        List<String> list = JsonUtils.toArray(mGood.getImageUrl());
        if (list.size() != 0) {
            Glide.with(mContext)
                    .load(list.get(0))
                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                    .error(R.mipmap.mr_mrtjtb)
                    .placeholder(R.mipmap.mr_mrtjtb)
                    .into(mImgGood);
        }
        // Called again so the radio images match the default "1" already held in mRefundType.
        setRefundType("1");
    }

    private void setRefundType(String type) {
        mRefundType = type;
        // Each image checks its own type, so a value other than "1" or "2" leaves both unchecked.
        rb_1.setImageResource(type.equals("1") ? R.drawable.res_b_success : R.drawable.res_b_radio);
        rb_2.setImageResource(type.equals("2") ? R.drawable.res_b_success : R.drawable.res_b_radio);
    }

    @OnClick({R.id.iv_back, R.id.tv_reason, R.id.iv_upload, R.id.btn_sumbit, R.id.btn_tuikuan1, R.id.btn_tuikuan2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_tuikuan1:
                setRefundType("1");
                break;
            case R.id.btn_tuikuan2:
                setRefundType("2");
                break;
            case R.id.tv_reason:
                new AlertDialog.Builder(mContext)
                        .setTitle("退款原因")
                        .setItems(REASONS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTvReason.setText(REASONS[which]);
                            }
                        })
                        .show();
                break;
            case R.id.iv_upload:
                // Asks any app that returns content for an image; the result arrives in
                // onActivityResult with SELECT_PHOTO.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, SELECT_PHOTO);
                break;
            case R.id.btn_sumbit:
                String reason = mTvReason.getText().toString();
                if (reason.isEmpty()) {
                    ToastUtils.showToast(mContext, "请选择退款原因");
                } else if (mFile == null) {
                    // The request sends the image as its body, so one is needed.
                    ToastUtils.showToast(mContext, "请上传凭证");
                } else if (NetworkUtils.isAvailable(mContext)) {
                    // Arguments go in contract order: order number, goods id, image file, reason,
                    // amount, trimmed explanation (which may be empty) and type.
                    mPersenter.postRefund(mOrderNo, mGood.getId(), mFile, reason, mGood.getPriceStr(),
                            mEdMessage.getText().toString().trim(), mRefundType);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a content URI, so only a real selection can
        // replace mFile.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The smaller bitmap is what the preview shows and is also the source of the
                // uploaded file, so both come from the same compressed image.
                bitmap = BitmpTools.compressSmallImage2(bitmap);
                mIvUpload.setImageBitmap(bitmap);
                mFile = BitmpTools.compressImage(bitmap);
            } catch (Exception e) {
                ToastUtils.showToast(mContext, "图片读取失败");
            } finally {
                // The stream is closed whether or not decoding succeeded, and an error while
                // closing is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void postRefundSuccess() {
        ToastUtils.showToast(mContext, "提交成功");
        finish();
    }

    @Override
    public void postRefundFail(String msg) {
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
        BaseUtils.goLoginIntent(mContext);
    }
}
