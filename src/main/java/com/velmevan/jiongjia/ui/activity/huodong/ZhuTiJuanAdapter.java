/*
 * Binds coupon rows: price, name and end text, a claim button, and a tag image chosen by the
 * coupon type. An item whose status is "1" shows as claimed. Tapping the button of any other item
 * calls GetYHJUtils.getYhj, and on success the adapter marks that item claimed and redraws every
 * row.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.utils.GetYHJUtils;
import com.velmevan.library.bean.ZhuanTiBean;

import java.util.ArrayList;

public class ZhuTiJuanAdapter extends BaseRecyclerAdapter<ZhuanTiBean.ListBean> {
    private final Context context;

    public ZhuTiJuanAdapter(Context mContext) {
        // Starts with an empty list; rows are added later through the base adapter.
        super(mContext, new ArrayList(), R.layout.item_zhuti_juan_item);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ZhuanTiBean.ListBean item) {

        TextView tv_price = holder.getView(R.id.tv_price);

        TextView tv_Danwei = holder.getView(R.id.tv_Danwei);

        TextView tv_juan_name = holder.getView(R.id.tv_juan_name);

        TextView tv_juan_time = holder.getView(R.id.tv_juan_time);

        TextView btn_lingqu = holder.getView(R.id.btn_lingqu);

        ImageView iv_juan = holder.getView(R.id.iv_juan);


        tv_price.setText(item.getPrice());
        tv_juan_name.setText(item.getName());
        tv_juan_time.setText(item.getEndStr());


        // The claimed branch only makes the button unclickable, which also stops a listener left
        // from an earlier binding of this holder from firing.
        if ("1".equals(item.getStatus())) {
            btn_lingqu.setText("已领取");
            btn_lingqu.setClickable(false);
            btn_lingqu.setBackground(context.getResources().getDrawable(R.drawable.youhuijuan_h_bg));
            tv_price.setTextColor(Color.parseColor("#707070"));
            tv_Danwei.setTextColor(Color.parseColor("#707070"));
        } else {
            btn_lingqu.setText("领取");
            btn_lingqu.setClickable(true);
            tv_price.setTextColor(Color.parseColor("#ffff6935"));
            tv_Danwei.setTextColor(Color.parseColor("#ffff6935"));
            btn_lingqu.setBackground(context.getResources().getDrawable(R.drawable.lingqu_juan_bg));
            btn_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetYHJUtils.getYhj(context, item.getId(), new GetYHJUtils.OnGetYHJUtilsListener() {
                        @Override
                        public void onSuccess() {
                            // The status change is made on the bound item itself, so the redraw
                            // takes the claimed branch for it.
                            item.setStatus("1");
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        /*
         * 显示券类型标签 0:无 1:满减 3：品类 4：新人 5：运费
         */
        String type;

        // An empty or null type counts as 0 and hides the tag; a non-numeric type makes parseInt
        // throw NumberFormatException.
        if (TextUtils.isEmpty(item.getType())) {
            type = "0";
        } else {
            type = item.getType();
        }
        if (Integer.parseInt(type) == 1) {
            iv_juan.setVisibility(View.VISIBLE);
            iv_juan.setImageResource(R.mipmap.manjianjuan);
        } else if (Integer.parseInt(type) == 3) {
            iv_juan.setVisibility(View.VISIBLE);
            iv_juan.setImageResource(R.mipmap.pinleijuan);
        } else if (Integer.parseInt(type) == 4) {
            iv_juan.setVisibility(View.VISIBLE);
            iv_juan.setImageResource(R.mipmap.xinrenjuan);
        } else if (Integer.parseInt(type) == 5) {
            iv_juan.setVisibility(View.VISIBLE);
            iv_juan.setImageResource(R.mipmap.yunfeijuan);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the row layout.
            iv_juan.setVisibility(View.INVISIBLE);
        }
    }


}
