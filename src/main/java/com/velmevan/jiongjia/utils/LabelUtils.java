/*
 * Fills a RecyclerView with text labels taken from a list or a comma-separated string, binding
 * each one into the tv_lable view of R.layout.label. Each method builds a grid layout manager with
 * scrolling turned off in both directions, creates a new adapter, stores it in the shared static
 * field and attaches both to the view. Each call therefore replaces the previous adapter. The
 * setData pair uses one column and reports one item, and the setDatas pair uses up to three
 * columns and up to three items.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;

import java.util.ArrayList;
import java.util.List;

public class LabelUtils {
    /**
     * Holds only the adapter from the most recent call to any method in this class.
     */
    private static BaseRecyclerAdapter<String> adapter;

    public static void setData(Context context, RecyclerView recyclerView, List<String> items) {
        // A null or empty list leaves the RecyclerView unchanged.
        if (items == null || items.size() == 0) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        adapter = new BaseRecyclerAdapter<String>(context, items, R.layout.label) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_lable, item);
            }

            @Override
            public int getItemCount() {
                // Fixed at 1, so only the first entry is bound: ["a","b"] shows only "a".
                return 1;
            }
        };
        adapter.openLoadAnimation(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void setData(Context context, RecyclerView recyclerView, String list) {
        if (list == null) {
            return;
        }

        List<String> items = new ArrayList<>();

        // "a,b,c" becomes ["a","b","c"], and a string without a comma, including "", becomes a
        // single item. String.split drops trailing empty entries, so "a,b," gives two items.
        if (list.contains(",")) {
            String[] split = list.split(",");
            for (int i = 0; i < split.length; i++) {
                items.add(split[i]);
            }
        } else {
            items.add(list);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        adapter = new BaseRecyclerAdapter<String>(context, items, R.layout.label) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_lable, item);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        adapter.openLoadAnimation(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    public static void setDatas(Context context, RecyclerView recyclerView, String list) {
        if (list == null) {
            return;
        }

        List<String> items = new ArrayList<>();

        if (list.contains(",")) {
            String[] split = list.split(",");
            for (int i = 0; i < split.length; i++) {
                items.add(split[i]);
            }
        } else {
            items.add(list);
        }
        int count;
        // Both the column count and the item count are the list size capped at 3. "a,b" gives 2
        // columns and 2 labels, and "a,b,c,d" gives 3 columns showing a, b and c.
        if (items.size() < 3) {
            count = items.size();
        } else {
            count = 3;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, count) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        adapter = new BaseRecyclerAdapter<String>(context, items, R.layout.label) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_lable, item);
            }

            @Override
            public int getItemCount() {
                if (count < 3) {
                    return count;
                }

                return 3;
            }
        };
        adapter.openLoadAnimation(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void setDatas(Context context, RecyclerView recyclerView, List<String> list) {
        // Returning on an empty list keeps the span count at 1 or more, which GridLayoutManager
        // requires.
        if (list == null || list.size() == 0) {
            return;
        }

        int count;
        if (list.size() < 3) {
            count = list.size();
        } else {
            count = 3;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, count) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        adapter = new BaseRecyclerAdapter<String>(context, list, R.layout.label) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_lable, item);
            }

            @Override
            public int getItemCount() {
                // Matches the span count, so every shown label sits on one row and entries past
                // the third are never bound.
                if (count < 3) {
                    return count;
                }

                return 3;
            }
        };
        adapter.openLoadAnimation(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
