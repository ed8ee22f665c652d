/*
 * Binds ShopCart.ShoppingCartListBean items to swipeable cart rows in layout_shop_cart_lv, showing
 * image, name, description, struck-through original price, price, unit and quantity. Per-position
 * selection is kept in linkedList, which setLinkedList resets to all true. Each bind recomputes
 * two shared views from those flags: cbAll is checked only when none is false, and tvPay's
 * background depends on whether any is true. Tapping the row body or its check box flips the flag,
 * reports it through onCheckedChangedListenter and rebinds. Delete and quantity taps go to their
 * own listeners, all of which must be set before rows are tapped.
 */
package com.velmevan.jiongjia.ui.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.LinkedList;
import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopCart.ShoppingCartListBean> mList;
    // Selection state of each item, by position
    private LinkedList<Boolean> linkedList = new LinkedList<>();
    /**
     * Shared across getView calls, so it holds the holder of the row bound most recently.
     */
    private ViewHolder holder;
    private OnClickDeleteListenter onClickDeleteListenter = null;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;
    private onCheckedChangedListenter onCheckedChangedListenter = null;
    private CheckBox cbAll;
    /**
     * Supplied by the host; its background shows whether anything is selected.
     */
    private TextView tvPay;

    public ShopCartAdapter(Context mContext, List<ShopCart.ShoppingCartListBean> mList, CheckBox cbAll, TextView tvPay) {
        this.mContext = mContext;
        this.mList = mList;
        this.cbAll = cbAll;
        this.tvPay = tvPay;
    }

    /**
     * Replaces the data and marks every item selected, e.g. 4 items give [true, true, true, true].
     * This keeps the flag list the same length as mList so get(position) in getView lines up;
     * before it is called, the flag list is empty and row check boxes are not restored.
     */
    public void setLinkedList(List<ShopCart.ShoppingCartListBean> list) {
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
        // Inflate and cache child views only when no recycled row is passed in; otherwise reuse
        // the holder stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_cart_lv, null);
            holder = new ViewHolder();
            holder.tv_good_title = view.findViewById(R.id.tv_good_title);
            holder.tv_good_text = view.findViewById(R.id.tv_good_text);
            holder.tv_original_price = view.findViewById(R.id.tv_original_price);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.tv_company = view.findViewById(R.id.tv_company);
            holder.tv_number = view.findViewById(R.id.tv_number);
            holder.img_jian = view.findViewById(R.id.img_jian);
            holder.img_jia = view.findViewById(R.id.img_jia);
            holder.line_shop_cart = view.findViewById(R.id.line_shop_cart);
            holder.img_good = view.findViewById(R.id.img_good);
            holder.cb_good = view.findViewById(R.id.cb_good);
            holder.line_delete = view.findViewById(R.id.line_delete);
            holder.swlayout = view.findViewById(R.id.swlayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // goodsImg holds JSON array text; only the first URL is loaded.
        List<String> imgs = JsonUtils.toArray(mList.get(position).getGoodsImg());
        if (imgs.size() != 0) {
            // CenterCrop is listed before GlideRoundTransform, so corners are rounded on the
            // already-cropped bitmap.
            Glide.with(mContext).load(imgs.get(0))
                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                    .error(R.mipmap.mr_gwctb)
                    .placeholder(R.mipmap.mr_gwctb).into(holder.img_good);
        } else {
            // Clearing cancels a pending load on a recycled ImageView, so the previous row's image
            // cannot arrive after the default icon is set.
            Glide.clear(holder.img_good);
            holder.img_good.setImageResource(R.mipmap.mr_gwctb);
        }
        DouUtils.bj(mList.get(position).getOriginPrice(), mList.get(position).getPrice(), holder.tv_original_price);
        holder.tv_good_title.setText(mList.get(position).getGoodsName());
        holder.tv_good_text.setText(mList.get(position).getGoodsDesc());
        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Prices arrive as text and are parsed then shown with two decimals, e.g. "12.5" becomes
        // "￥12.50"; text that is not a number makes parseDouble throw.
        holder.tv_original_price.setText("￥" + String.format("%.2f", Double.parseDouble(mList.get(position).getOriginPrice())));
        holder.tv_price.setText("￥" + String.format("%.2f", Double.parseDouble(mList.get(position).getPrice())));
        holder.tv_company.setText("/" + mList.get(position).getUnitType());
        holder.tv_number.setText(mList.get(position).getNum());
        // Tapping the row body toggles the flag like the check box; the rebind syncs cbAll and tvPay.
        holder.line_shop_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkedList.set(position, !linkedList.get(position));
                onCheckedChangedListenter.onItemClick(linkedList.get(position), position);
                notifyDataSetChanged();
            }
        });
        // Skipped while the flag list is empty, i.e. before setLinkedList has run.
        if (linkedList.size() > 0) {
            holder.cb_good.setChecked(linkedList.get(position));
        }
        // tvPay gets the FBAA35 color when at least one item is selected, otherwise BBBBBB.
        if (linkedList.contains(true)) {
            tvPay.setBackgroundColor(mContext.getResources().getColor(R.color.FBAA35));
        } else {
            tvPay.setBackgroundColor(mContext.getResources().getColor(R.color.BBBBBB));
        }
        // An empty flag list contains no false, so cbAll is checked.
        if (linkedList.contains(false)) {
            cbAll.setChecked(false);
        } else {
            cbAll.setChecked(true);
        }
        // Same toggle as the row body, but cbAll is synced at once before the listener is told,
        // then every row is rebound.
        holder.cb_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The holder field changes on later binds, so this final copy makes the click close the
        // swipe menu of the row whose delete was tapped.
        final ViewHolder finalViewHolder = holder;
        holder.line_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the swipe menu is closed right away.
                onClickDeleteListenter.onItemClick(v, position);
                finalViewHolder.swlayout.quickClose();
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
                // The quantity must be integer text here; "3" sends SUB, while "1" or less only
                // shows a toast.
                if (Integer.valueOf(mList.get(position).getNum()) <= 1) {
                    ToastUtils.showToast(mContext, "不能再减了");
                } else {
                    onClickAddCloseListenter.onItemClick(v, position, 1, "SUB");
                }
            }
        });
        return view;
    }


    /**
     * Caches the child views of one row so they are not looked up again on each rebind.
     */
    public final class ViewHolder {
        private TextView tv_good_title;
        private TextView tv_good_text;
        private TextView tv_original_price;
        private TextView tv_price;
        private TextView tv_company;
        private TextView tv_number;
        private ImageView img_jia;
        private ImageView img_jian;
        public LinearLayout line_shop_cart;
        private ImageView img_good;
        public CheckBox cb_good;
        public LinearLayout line_delete;
        public SwipeMenuLayout swlayout;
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


    public void setOnCheckedChangedListenter(onCheckedChangedListenter onCheckedChangedListenter) {
        this.onCheckedChangedListenter = onCheckedChangedListenter;
    }

    /**
     * Receives the flag value after the toggle together with the row's position.
     */
    public interface onCheckedChangedListenter {
        void onItemClick(boolean checked, int position);
    }

    public void setOnClickDeleteListenter(OnClickDeleteListenter onClickDeleteListenter) {
        this.onClickDeleteListenter = onClickDeleteListenter;
    }

    /**
     * Called with the tapped delete view and the row's position.
     */
    public interface OnClickDeleteListenter {
        void onItemClick(View v, int position);
    }
}
