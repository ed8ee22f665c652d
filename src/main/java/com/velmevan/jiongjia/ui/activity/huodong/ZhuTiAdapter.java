/*
 * RecyclerView adapter for the topic page that turns each ZhuanTiBean into one row: a head image,
 * or a section with a title and a nested list. getItemViewType maps the bean type to a view type,
 * onCreateViewHolder builds the matching holder with its own inner adapter and layout manager, and
 * onBindViewHolder fills it. addData only appends and refreshes. Taps on items in the discount and
 * goods sections open a detail screen by item type, but only when the network is available. Coupon
 * sections get no such click handling.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.library.bean.ZhuanTiBean;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the topic page, one row per ZhuanTiBean. Type 1 is the head image (its title holds
 * the image URL) and has no tab; type 2 is a coupon section, type 3 a discount section, any other
 * type a goods section. Each section shows its title and its list through the matching ZhuTi*
 * adapter.
 */
public class ZhuTiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values equal the bean types 1 to 3, so those can be returned unchanged; every
     * other type maps to 4.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_JUAN = 2;
    private static final int TYPE_ZHEKOU = 3;
    private static final int TYPE_OTHER = 4;

    private final Context mContext;
    /**
     * The list is only appended to, and the adapter never replaces or clears it.
     */
    private final List<ZhuanTiBean> mList = new ArrayList<>();

    public ZhuTiAdapter(Context context) {
        this.mContext = context;
    }

    public void addData(List<ZhuanTiBean> data) {
        // A null list is ignored, so nothing is added and no refresh happens.
        if (data == null) {
            return;
        }
        mList.addAll(data);
        // The whole list is refreshed, even though only items at the end were added.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a bean of type 3 gives view type 3, while a bean of type 0 or 7 gives
        // TYPE_OTHER.
        int type = mList.get(position).getType();
        if (type == TYPE_HEAD || type == TYPE_JUAN || type == TYPE_ZHEKOU) {
            return type;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.zhuti_head_item, parent, false));
        }
        // Every section type shares one layout; the types differ only in the inner adapter and how
        // it lays out its items.
        View view = inflater.inflate(R.layout.zhuti_section_item, parent, false);
        BaseRecyclerAdapter<ZhuanTiBean.ListBean> adapter;
        RecyclerView.LayoutManager layoutManager;
        // Coupons appear in a two-column grid, and no item click is set up for them here.
        if (viewType == TYPE_JUAN) {
            adapter = new ZhuTiJuanAdapter(mContext);
            layoutManager = new GridLayoutManager(mContext, 2);
        } else if (viewType == TYPE_ZHEKOU) {
            adapter = new ZhuTiZheKouAdapter(mContext);
            layoutManager = new LinearLayoutManager(mContext);
            openDetailOnClick(adapter);
        } else {
            adapter = new ZhuTiOtherAdapter(mContext);
            layoutManager = new LinearLayoutManager(mContext);
            openDetailOnClick(adapter);
        }
        // openLoadAnimation is called with false on every inner adapter.
        adapter.openLoadAnimation(false);
        return new SectionHolder(view, adapter, layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the bean type, decides how to bind, since the view type already
        // fixed which holder was created.
        ZhuanTiBean bean = mList.get(position);
        if (holder instanceof HeadHolder) {
            // The head row loads its title as an image URL, showing the same drawable while
            // loading and on error.
            Glide.with(mContext).load(bean.getTitle())
                    .placeholder(R.mipmap.mr_gwctb)
                    .error(R.mipmap.mr_gwctb)
                    .into(((HeadHolder) holder).image);
        } else {
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.title.setText(bean.getTitle());
            List<ZhuanTiBean.ListBean> list = bean.getList();
            // A null list is replaced by an empty one, so a recycled holder does not keep showing
            // the previous section's items.
            sectionHolder.adapter.setData(list == null ? new ArrayList<ZhuanTiBean.ListBean>() : list);
        }
    }

    /** Type "1" opens the goods detail, any other type the food detail. */
    private void openDetailOnClick(final BaseRecyclerAdapter<ZhuanTiBean.ListBean> adapter) {
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position refers to the inner adapter, so the item is taken from the
                // section's own list.
                ZhuanTiBean.ListBean item = adapter.getItem(position);
                Intent intent;
                if ("1".equals(item.getType())) {
                    intent = new Intent(mContext, GoodsDetailsActivity.class);
                } else {
                    intent = new Intent(mContext, FoodDetailActivity.class);
                }
                // The id is passed as a string extra named "id"; the concatenation turns a number
                // into text, for example 42 into "42".
                intent.putExtra("id", item.getId() + "");
                // The screen opens only when a network is available; otherwise a toast with the
                // no_net string appears and nothing opens.
                if (NetworkUtils.isAvailable(mContext)) {
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                }
            }
        });
    }

    /**
     * Holder for the head row, holding just the image view.
     */
    static class HeadHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        HeadHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_zhuti_head);
        }
    }

    /**
     * Holder for a section row: it keeps the title view and the inner adapter, so binding only
     * needs to set the title and pass in the new list.
     */
    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final BaseRecyclerAdapter<ZhuanTiBean.ListBean> adapter;

        /**
         * The inner adapter and layout manager are made for this holder alone; a RecyclerView
         * cannot share a layout manager with another list.
         */
        SectionHolder(View itemView, BaseRecyclerAdapter<ZhuanTiBean.ListBean> adapter, RecyclerView.LayoutManager layoutManager) {
            super(itemView);
            this.adapter = adapter;
            title = (TextView) itemView.findViewById(R.id.tv_zhuti_title);
            RecyclerView list = (RecyclerView) itemView.findViewById(R.id.rv_zhuti_list);
            list.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the inner list scrolls together with the outer
            // page instead of on its own.
            list.setNestedScrollingEnabled(false);
            list.setAdapter(adapter);
        }
    }
}
