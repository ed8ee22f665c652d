/*
 * Drives a shopping-cart panel made of a container shown and hidden with animations, a
 * RecyclerView of cart lines with plus and minus buttons, a clear button, and an empty area that
 * closes the panel. The views, the adapter and the listener all live in static fields, so one
 * panel is active at a time and each init call rebinds them to the newest screen. init must run
 * before show, setData or OnKeyDown, because those read the fields it fills. Button taps never
 * change the list themselves: they pass ids and goods types to the OnShopControlListener, and new
 * rows reach the list only through setData.
 */
package com.velmevan.jiongjia.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;
import com.velmevan.library.bean.shopcart.ShopCart;

import java.util.ArrayList;
import java.util.List;

public class PopUtils {
    private static LinearLayout pop_layout;
    private static View viewById;
    private static BaseRecyclerAdapter<ShopCart.ShoppingCartListBean> adapter;
    private static TextView btn_clear;
    private static RecyclerView mRecyclerView;
    private static Animation show, hide;
    private static Activity context;
    /**
     * Shared by every clear tap and emptied first, so ids from an earlier tap are not sent again.
     */
    private static List<Integer> removeCollectList = new ArrayList<>();

    public static void init(Activity context) {
        PopUtils.context = context;
        pop_layout = context.findViewById(R.id.pop_layout);
        mRecyclerView = context.findViewById(R.id.mRecyclerView);
        btn_clear = context.findViewById(R.id.btn_clear);
        viewById = context.findViewById(R.id.empty);
        initViews();
    }

    /**
     * Back-key handling: a press while the panel is open closes it, and a press while it is gone
     * finishes the activity.
     */
    public static void OnKeyDown(Activity activity) {
        if (pop_layout.getVisibility() == View.GONE) {
            activity.finish();
        } else {
            pop_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like init(Activity) but looks the views up inside the given view, for a panel that is
     * not in the activity's own layout.
     */
    public static void init(Activity context, View view) {
        PopUtils.context = context;
        pop_layout = view.findViewById(R.id.pop_layout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        btn_clear = view.findViewById(R.id.btn_clear);
        viewById = view.findViewById(R.id.empty);
        initViews();
    }

    private static OnShopControlListener onShopControlListener;

    public interface OnShopControlListener {
        void add(String id, String goodType);

        void delete(String id, String goodType);

        void clear(String id, String goodType);
    }

    public static void setListener(OnShopControlListener onShopControlListener) {
        PopUtils.onShopControlListener = onShopControlListener;
    }

    private static void initViews() {
        // The animations are loaded once and kept across later init calls.
        if (show == null) {
            show = AnimationUtils.loadAnimation(context, R.anim.live_pop_show);
        }
        if (hide == null) {
            hide = AnimationUtils.loadAnimation(context, R.anim.live_pop_show);
        }
        // Clear sends every row at once. Ids 5 and 9 with types 1 and 2 give "5, 9" and "1, 2",
        // because List.toString yields "[5, 9]" and substring strips the brackets. An empty cart
        // sends two empty strings, and ids or types that are not integers make parseInt throw.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShopControlListener != null) {
                    removeCollectList.clear();
                    List<ShopCart.ShoppingCartListBean> data = adapter.getData();
                    List<Integer> type = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        removeCollectList.add(Integer.parseInt(data.get(i).getId()));
                        type.add(Integer.parseInt(data.get(i).getGoodType()));
                    }
                    String s = removeCollectList.toString();
                    String s1 = type.toString();
                    onShopControlListener.clear(s.substring(1, s.length() - 1), s1.substring(1, s1.length() - 1));
                }
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_layout.setVisibility(View.GONE);
                pop_layout.startAnimation(hide);
            }
        });

        initAdapter();
    }

    private static void initAdapter() {
        // The adapter starts empty, and rows arrive through setData.
        adapter = new BaseRecyclerAdapter<ShopCart.ShoppingCartListBean>(context, new ArrayList<>(), R.layout.item_shopcat_pop) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCart.ShoppingCartListBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_num = helper.getView(R.id.tv_num);

                // A price of "12.5" shows as "￥12.50", and a non-numeric price throws while the
                // row is bound.
                tv_price.setText("￥" + String.format("%.2f", Double.parseDouble(item.getPrice())));
                tv_name.setText(item.getGoodsName());
                tv_num.setText(item.getNum());

                ImageView iv_remove = helper.getView(R.id.btn_remove_shop);
                ImageView iv_add = helper.getView(R.id.btn_add_shop);

                iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShopControlListener != null) {
                            // The id and the goods type both come from the bound item.
                            onShopControlListener.delete(item.getId() + "", item.getGoodType());
                        }
                    }
                });


                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShopControlListener != null) {
                            onShopControlListener.add(item.getId() + "", item.getGoodType());
                        }
                    }
                });

            }
        };
        // The cast needs the RecyclerView's parent to be a LinearLayout, and the params are set
        // back unchanged.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    public static void setData(List<ShopCart.ShoppingCartListBean> data) {
        adapter.setData(data);
    }

    /**
     * Shows the panel if it is gone and hides it otherwise, running the matching animation in each
     * case.
     */
    public static void show() {
        if (pop_layout.getVisibility() == View.GONE) {
            pop_layout.setVisibility(View.VISIBLE);
            pop_layout.startAnimation(show);
        } else {
            pop_layout.setVisibility(View.GONE);
            pop_layout.startAnimation(hide);
        }
    }
}
