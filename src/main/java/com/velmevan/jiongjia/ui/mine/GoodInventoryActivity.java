/*
 * Lists the goods of an order passed in the "goods" extra. It shows their total quantity in a
 * header and one row per item with name, unit price, quantity, line total and first image.
 * initDatas reads the list, sums the quantities and builds a CommonAdapter whose convert fills
 * each row. It then attaches the adapter to the list view and hands it the same goods list.
 */
package com.velmevan.jiongjia.ui.mine;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.order.GoodsOrderDTOListBean;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;

import java.util.List;

public class GoodInventoryActivity extends BaseActivity {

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
    @BindView(R.id.tv_good_number)
    TextView mTvGoodNumber;

    @BindView(R.id.lv_goods)
    MyListView mLvGoods;

    private CommonAdapter<GoodsOrderDTOListBean> lvAdapter;
    /**
     * Set from the "goods" extra, and used both for the quantity total and as the adapter's data.
     */
    private List<GoodsOrderDTOListBean> mGoodsList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_good_inventory;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("商品清单");
        if (getIntent()!=null){
            // Unchecked cast, so the extra must hold a List of GoodsOrderDTOListBean.
            mGoodsList = (List<GoodsOrderDTOListBean>) getIntent().getSerializableExtra("goods");

            double allGoodNumber = 0;
            // Sums quantities as doubles and counts an empty num as 0. For example, nums "2",
            // "1.5" and "" give 3.5, and a whole total still prints a decimal, such as 3.0件.
            for (int i = 0; i < mGoodsList.size(); i++) {
                allGoodNumber += Double.parseDouble(TextUtils.isEmpty(mGoodsList.get(i).getNum()) ? "0" : mGoodsList.get(i).getNum());
            }
            mTvGoodNumber.setText("您选购的商品数：" + allGoodNumber + "件");

        }

        //配置adapter
        lvAdapter = new CommonAdapter<GoodsOrderDTOListBean>(mContext, R.layout.layout_good_invertory) {
            @Override
            public void convert(ViewHolder holder, GoodsOrderDTOListBean item, int position) {
                super.convert(holder, item, position);
                 holder.setText(R.id.tv_title, item.getName());
                // priceStr must parse as a number, and it is shown to two decimal places.
                holder.setText(R.id.tv_price, "单价:" + String.format("%.2f", Double.parseDouble(item.getPriceStr())));
                holder.setText(R.id.tv_number, "数量：" + item.getNum());
                // The line total is unit price times quantity, with an empty quantity counted as
                // 0. For example, priceStr "12.5" and num "2" give 25.00.
                holder.setText(R.id.tv_price_all, String.format("%.2f", Double.parseDouble(item.getPriceStr())*Double.parseDouble(TextUtils.isEmpty(item.getNum())?"0":item.getNum())));
                ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.img_good);
                // imageUrl holds a JSON array. Only its first entry is loaded, and the default
                // image is shown when the array is empty.
                List<String> goodImage = JsonUtils.toArray(item.getImageUrl());
                if (goodImage.size() != 0) {
                    //加载图片
                    Glide.with(mContext)
                            .load(goodImage.get(0))
                            .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                            .error(R.mipmap.mr_mrtjtb)
                            .placeholder(R.mipmap.mr_mrtjtb)
                            .into(imageView);
                } else {
                    // Rows are reused, so clearing cancels any load still pending from an earlier
                    // row before the default image is set.
                    Glide.clear(imageView);
                    imageView.setImageResource(R.mipmap.mr_mrtjtb);
                }

            }
        };
        mLvGoods.setAdapter(lvAdapter);
        // The adapter is attached first and then given the list that the header total was computed
        // from.
        lvAdapter.setData(mGoodsList);

    }

    @Override
    public void configViews() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
