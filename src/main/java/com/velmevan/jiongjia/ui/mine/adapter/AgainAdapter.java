/*
 * Binds GoodsOrderDTOListBean items to rows of layout_carpop_item, each showing name, quantity,
 * first image and a check box. Selection lives in linkedList, one Boolean per position, which
 * setLinkedList rebuilds with every entry true. Each bind and each check-box click recomputes the
 * shared cbAll check box, so it is checked only when no entry is false. Quantity buttons change no
 * data themselves: they pass the position, a step of 1 and "ADD" or "SUB" to the
 * OnClickAddCloseListenter. Check-box toggles go to onCheckedChangedListenter, and both listeners
 * must be set before rows are tapped.
 */
package com.velmevan.jiongjia.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.library.bean.order.GoodsOrderDTOListBean;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public class AgainAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsOrderDTOListBean> mList;
    // Selection state of each item, by position
    private LinkedList<Boolean> linkedList = new LinkedList<>();
    /**
     * Shared across getView calls, so it always refers to the holder of the row bound most
     * recently.
     */
    private ViewHolder holder;
    private onCheckedChangedListenter onCheckedChangedListenter = null;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;
    /**
     * Owned by the host screen; this adapter only sets its checked state.
     */
    private CheckBox cbAll;

    public AgainAdapter(Context mContext, List<GoodsOrderDTOListBean> mList, CheckBox cbAll) {
        this.mContext = mContext;
        this.mList = mList;
        this.cbAll = cbAll;
    }

    /**
     * Replaces the data and marks every item selected, e.g. 3 items give [true, true, true]. This
     * keeps linkedList the same length as mList so get(position) in getView lines up. Until it is
     * called, linkedList is empty and getView leaves the row check box as it is.
     */
    public void setLinkedList(List<GoodsOrderDTOListBean> list) {
        mList = list;
        linkedList.clear();
        for (int i = 0; i < list.size(); i++) {
            getSelect().add(true);
        }
        notifyDataSetChanged();
    }

    public List<Boolean> getSelect() {
        return linkedList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available, so one is inflated and its child views
        // are cached in a tag; otherwise the cached holder is reused.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_carpop_item, null);
            holder = new ViewHolder();
            holder.tv_good_title = view.findViewById(R.id.tv_good_title);
            holder.tv_number = view.findViewById(R.id.tv_number);
            holder.img_jian = view.findViewById(R.id.img_jian);
            holder.img_jia = view.findViewById(R.id.img_jia);
            holder.line_shop_cart = (LinearLayout) view.findViewById(R.id.line_shop_cart);
            holder.img_good = view.findViewById(R.id.img_good);
            holder.cb_good = view.findViewById(R.id.cb_good);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_good_title.setText(mList.get(position).getName());
        holder.tv_number.setText(mList.get(position).getNum());
        // imageUrl holds JSON array text; only the first URL is shown.
        List<String> imgs = JsonUtils.toArray(mList.get(position).getImageUrl());
        if (imgs.size() != 0) {
            Glide.with(mContext).load(imgs.get(0))
                    .transform(new GlideRoundTransform(mContext),
                            new CenterCrop(mContext))
                    .error(R.mipmap.mr_mrtjtb)
                    .placeholder(R.mipmap.mr_mrtjtb).into(holder.img_good);
        } else {
            // Clearing cancels any pending load on a recycled ImageView, so an earlier row's image
            // cannot replace the default icon set next.
            Glide.clear(holder.img_good);
            holder.img_good.setImageResource(R.mipmap.mr_mrtjtb);
        }
        if (linkedList.size() > 0) {
            holder.cb_good.setChecked(linkedList.get(position));
        }
        // Recomputed on every bind; an all-true or empty flag list checks cbAll.
        if (linkedList.contains(false)) {
            cbAll.setChecked(false);
        } else {
            cbAll.setChecked(true);
        }
        // Listeners are set again on each bind because a recycled row still holds handlers that
        // capture its old position.
        holder.cb_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the flag, sync cbAll, report the new value, then rebind all rows so they
                // redraw.
                linkedList.set(position, !linkedList.get(position));
                if (linkedList.contains(false)) {
                    cbAll.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                }
                onCheckedChangedListenter.onItemClick(linkedList.get(position), position);
                notifyDataSetChanged();
            }
        });
        holder.img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddCloseListenter.onItemClick(v, position, 1, "ADD");
            }
        });
        holder.img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity text is parsed as a double; SUB is sent only while it is above 1,
                // so "2" sends SUB and "1" only shows a toast.
                if (Double.valueOf(mList.get(position).getNum()) <= 1) {
                    ToastUtils.showToast(mContext, "不能再减了");
                } else {
                    onClickAddCloseListenter.onItemClick(v, position, 1, "SUB");
                }
            }
        });
        return view;
    }

    public final class ViewHolder {
        private TextView tv_good_title;
        private TextView tv_number;
        private ImageView img_jia;
        private ImageView img_jian;
        public LinearLayout line_shop_cart;
        private ImageView img_good;
        public CheckBox cb_good;
    }

    public void setOnCheckedChangedListenter(onCheckedChangedListenter onCheckedChangedListenter) {
        this.onCheckedChangedListenter = onCheckedChangedListenter;
    }

    public interface onCheckedChangedListenter {
        void onItemClick(boolean checked, int position);
    }

    public void setOnClickAddCloseListenter(OnClickAddCloseListenter onClickAddCloseListenter) {
        this.onClickAddCloseListenter = onClickAddCloseListenter;
    }

    /**
     * From this adapter, number is always 1 and addClose is "ADD" or "SUB".
     */
    public interface OnClickAddCloseListenter {
        void onItemClick(View v, int position, int number, String addClose);
    }
}
