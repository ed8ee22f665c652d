/*
 * Binds each themed discount product row: the first image, name, tagline, a struck-through
 * original price, the current price and an add-to-cart button. Tapping the button posts one unit
 * of that product to the cart, using the shop id kept in shared preferences, and reports the
 * outcome with a toast. The adapter starts empty, and rows appear only once items reach the base
 * adapter.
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


public class ZhuTiZheKouAdapter extends BaseRecyclerAdapter<ZhuanTiBean.ListBean> {
    private final Context context;

    public ZhuTiZheKouAdapter(Context context) {
        // Starts with an empty list, and each row is drawn from the item layout named here.
        super(context, new ArrayList<>(), R.layout.item_juan_zhuti_activity);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, final ZhuanTiBean.ListBean bean) {
        ImageView iv_content = holder.getView(R.id.iv_content);

        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        TextView tv_guige_num = holder.getView(R.id.tv_guige_num);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        // Set on every bind because rows are recycled, so each reused old-price view keeps the
        // strike-through.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tv_price = holder.getView(R.id.tv_price);
        ImageView btn_add_shop = holder.getView(R.id.btn_add_shop);
        TextView tv_zhekou = holder.getView(R.id.tv_zhekou);


        DouUtils.bj(bean.getOriginalPriceStr(), bean.getPriceStr() + "", holder.getView(R.id.tv_old_price));
        // imageUrls holds a JSON array of URL strings, which is parsed again on each bind.
        List<String> strings = JsonUtils.toArray(bean.getImageUrls());
        // Only the first image URL is used. With an empty list the row's earlier image is cleared.
        if (strings.size() != 0) {
            Glide.with(context).load(strings.get(0)).into(iv_content);
        } else {
            Glide.clear(iv_content);
        }

        tv_shop_name.setText(bean.getName());
        tv_guige_num.setText(bean.getAdvertise());
        // Both prices get a leading yuan sign, so a price string "9.90" displays as "￥9.90".
        tv_old_price.setText("￥" + bean.getOriginalPriceStr());
        tv_price.setText("￥" + bean.getPriceStr());

        btn_add_shop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The id comes from the bean captured at bind time. The type is read from the same
                // bean.
                addShop(bean.getId(), bean.getType());

            }
        });

    }

    /**
     * shopCode is the product id. It and the stored shop id are both parsed as longs, and the
     * quantity sent is always "1".
     */
    private void addShop(String shopCode, String type) {
        final String shopId = (String) SPUtils.get(context, "shopId", "");
        ISubscriberOnNextListener<HttpResult<AddShopCart>> backListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {
            @Override
            public void onNext(HttpResult<AddShopCart> result) {
                // Only a result code of 0 counts as success. Any other code, or an error callback,
                // shows the same failure toast.
                if (result.getCode() == 0) {
                    ToastUtils.showToast(context,"加入购物车成功!");
                }else {
                    ToastUtils.showToast(context,"加入购物车失败!");
                }

            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(context,"加入购物车失败!");
            }
        };
        HttpMethods.getInstance(context).postAddShopCart(new ProgressSubscriber<HttpResult<AddShopCart>>(backListener, context,true), Long.parseLong(shopCode), "1", Long.parseLong(shopId), type);
    }


}
