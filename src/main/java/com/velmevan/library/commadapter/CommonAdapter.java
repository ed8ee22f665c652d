/*
 * Serves list items to an AdapterView with one layout per row. getView gets a recycled or new
 * ViewHolder, then passes it with the item at that position to convert, which subclasses override
 * to fill the row.
 */
package com.velmevan.library.commadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 ListView / GridView 通用适配器，子类在 convert 里填数据
 */
public class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private int layoutId;

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public void setData(List<T> datas) {
        // Stores the caller's list itself, so later edits to that list show only after
        // notifyDataSetChanged. Passing null gives a count of 0.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null check here; the view only asks for positions below getCount, so a null
        // list (count 0) never gets here.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public void convert(ViewHolder holder, T item, int position) {
    }
}
