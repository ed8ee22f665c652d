// Stand-in for the adapter library's BaseRecyclerAdapter (not served): only the members this app calls.
package com.github.library;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout per item, optional header views above the items.
 * The adapter keeps its own list: the constructor and setData copy the items they are given,
 * addAll appends the given items to that list, getData returns it. A caller's own list is never
 * changed by the adapter, and later changes to the caller's list reach the rows only through
 * setData or addAll.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    // Fields are private so that anonymous subclasses keep seeing their enclosing class's fields
    // (mContext, position ...) and not the adapter's.
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    /** data may be null (an empty list). Rows are inflated with the RecyclerView's own context. */
    public BaseRecyclerAdapter(Context context, List<T> data, int layoutResId) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** Replaces the adapter's items with the given ones (it may be the list returned by getData). */
    public void setData(List<T> newData) {
        List<T> copy = new ArrayList<>(newData);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    /** Appends the given items after the current ones. */
    public void addAll(List<T> moreData) {
        int start = headers.size() + data.size();
        data.addAll(moreData);
        notifyItemRangeInserted(start, moreData.size());
    }

    /** The adapter's own list. */
    public List<T> getData() {
        return data;
    }

    /** position is an index into the data (headers not counted). */
    public T getItem(int position) {
        return data.get(position);
    }

    /** Rows appear without an animation here; every caller turns it off. */
    public void openLoadAnimation(boolean enable) {
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    /** Adds a view above the items; in a grid it takes a whole row. */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    /** Header i has view type -1 - i; items have type 0. */
    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return -1 - position;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            return new BaseViewHolder(headers.get(-1 - viewType));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        // Rows are made clickable only when a listener is set, so nested lists (labels) inside a
        // row do not swallow the row's taps.
        if (onRecyclerItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onRecyclerItemClickListener.onItemClick(v, adapterPosition - headers.size());
                    }
                }
            });
        }
        convert(holder, data.get(position - headers.size()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < headers.size() ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
