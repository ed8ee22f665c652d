/*
 * Binds product rows with an image, name, advertising text, a struck-through original price and
 * the current price. It posts an add-to-cart request when the cart icon is tapped. The request
 * uses the shop id stored through SPUtils and reports the result only by a toast.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.ZhuanTiBean;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuTiOtherAdapter extends BaseRecyclerAdapter<ZhuanTiBean.ListBean> {

    private final Context context;

    public ZhuTiOtherAdapter(Context mContext) {
        // Starts empty and uses the layout_classrights row layout; rows are added later through
        // the base adapter.
        super(mContext, new ArrayList(), R.layout.layout_classrights);
        this.context = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ZhuanTiBean.ListBean bean) {
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_describe = holder.getView(R.id.tv_describe);


        TextView tv_meber_price = holder.getView(R.id.tv_meber_price);
        tv_meber_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tv_label = holder.getView(R.id.tv_label);

        DouUtils.bj(bean.getOriginalPriceStr(), bean.getPriceStr() + "", holder.getView(R.id.tv_meber_price));


        TextView tv_price = holder.getView(R.id.tv_price);

        TextView tv_company = holder.getView(R.id.tv_company);

        ImageView iv_add_shopcart = holder.getView(R.id.iv_add_shopcart);

        // Only the first image URL is loaded. With an empty list the row's earlier image is
        // cleared.
        List<String> strings = JsonUtils.toArray(bean.getImageUrls());
        if (strings.size() != 0) {
            Glide.with(context).load(strings.get(0)).into(iv_goods);
        } else {
            Glide.clear(iv_goods);
        }

        tv_title.setText(bean.getName());
        tv_describe.setText(bean.getAdvertise());

        tv_meber_price.setText("￥" + bean.getOriginalPriceStr());
        tv_price.setText("￥" + bean.getPriceStr());

        iv_add_shopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and the type both come from the bound bean.
                addShop(bean.getId(), bean.getType());
            }
        });


    }


    private void addShop(String goodsId, String type) {

        // Falls back to an empty string when no shop id is stored; Long.parseLong on that then
        // throws NumberFormatException, as it does for a non-numeric goods id.
        String shopId = (String) SPUtils.get(context, "shopId", "");

        ISubscriberOnNextListener<HttpResult<AddShopCart>> listener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {
            @Override
            public void onNext(HttpResult<AddShopCart> result) {
                // Any non-zero code and a failed request show the same failure toast.
                if (result.getCode() == 0) {

                    ToastUtils.showToast(context, "加入购物车成功!");

                } else {
                    ToastUtils.showToast(context, "加入购物车失败!");
                }


            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(context, "加入购物车失败!");
            }
        };

        // Both ids are parsed to long here, so a bad value fails before any request is sent.
        HttpMethods.getInstance(context).postAddShopCart(new ProgressSubscriber<>(listener, context, true), Long.parseLong(goodsId), "1", Long.parseLong(shopId), type);
    }
}
