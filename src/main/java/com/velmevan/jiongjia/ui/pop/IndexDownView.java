/*
 * Shows a list of strings in a full-screen, focusable popup over a hosting Activity, and reports
 * add, remove and clear taps to an optional OnShopCateListener. The constructor inflates and binds
 * the layout and builds the PopupWindow once. After that, initPopMenu fills the list and show
 * toggles the popup open or closed. While the popup is open the Activity window is dimmed to 0.3
 * alpha, and the dismiss listener restores 1.0.
 */
package com.velmevan.jiongjia.ui.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;

import java.util.List;

public class IndexDownView {

    /**
     * Set by the binding class from the same id as mEasyRecycler, so both fields point at one
     * view.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final Activity context;
    private BaseRecyclerAdapter<String> adapter;
    private PopupWindow popMenu;
    private View contentView;

    private RecyclerView mEasyRecycler;

    public void setOnShopCateListener(OnShopCateListener onShopCateListener) {
        this.onShopCateListener = onShopCateListener;
    }

    //接口回调
    private OnShopCateListener onShopCateListener;

    public IndexDownView(final Activity context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.pop_shopcate, null);
        ButterKnife.bind(this, contentView);

        mEasyRecycler = (RecyclerView) contentView.findViewById(R.id.mRecyclerView);

        // Tapping the pop_layout view closes the popup, and the dismiss listener then restores the
        // window alpha.
        contentView.findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popMenu.dismiss();
            }
        });

        // The fourth argument makes the window focusable, and the width and height fill the
        // screen.
        popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popMenu.setFocusable(true); // 设置PopupWindow可获得焦点
        popMenu.setBackgroundDrawable(new ColorDrawable(0xeef6f6f6));
        popMenu.setAnimationStyle(R.style.livePopStyle);
        // Undoes the 0.3 dim from show, whether the popup closes by toggle, by a tap on
        // pop_layout, by initPopMenu or by the system.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * popMenu is set in the constructor, so for any built instance this closes an open popup and
     * installs a new adapter. Returning this allows initPopMenu(list).show(anchor).
     */
    public IndexDownView initPopMenu(List<String> datas) {
        if (popMenu != null) {
            popMenu.dismiss();
            initAdapter(datas);
        }
        return this;
    }

    private void initAdapter(final List<String> datas) {
        // Each row shows its string as the name, and the add and remove buttons report only that a
        // tap happened, not which row.
        adapter = new BaseRecyclerAdapter<String>(context, datas, R.layout.item_shopcat_pop) {
            @Override
            protected void convert(BaseViewHolder holder, String data) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvNum = holder.getView(R.id.tv_num);
                ImageView btnRemoveShop = holder.getView(R.id.btn_remove_shop);
                ImageView btnAddShop = holder.getView(R.id.btn_add_shop);
                tvName.setText(data);

                btnRemoveShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onShopCateListener!=null){
                            onShopCateListener.onRemoveShop();
                        }
                    }
                });

                btnAddShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onShopCateListener!=null){
                            onShopCateListener.onAddShop();
                        }
                    }
                });
            }
        };

        // The cast needs the list's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mEasyRecycler.getLayoutParams();

        // With 8 items the height is five times the y45 dimension and the rest scroll; with 3
        // items it is -2, which is WRAP_CONTENT.
        if (datas.size() > 5) {
            linearParams.height = (int) (context.getResources().getDimension(R.dimen.y45) * 5);// 超过5项时高度限制为5项
        } else {
            linearParams.height = -2;// 高度自适应
        }
        mEasyRecycler.setLayoutParams(linearParams);

        mEasyRecycler.setLayoutManager(new LinearLayoutManager(context));
        mEasyRecycler.setAdapter(adapter);
    }

    /**
     * Calling show while the popup is open closes it, so one button can both open and close it.
     * Call initPopMenu first, or the list has no adapter.
     */
    public void show(View v) {
        if (popMenu != null) {
            if (!popMenu.isShowing()) {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 0.3f;
                context.getWindow().setAttributes(lp);

                // Passing zero for both specs means UNSPECIFIED, so h is the content's natural
                // height. With the anchor's top at screen y 1500 and h 600, the popup is placed at
                // y 900.
                contentView.measure(0, 0);
                int h = contentView.getMeasuredHeight();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                if (Build.VERSION.SDK_INT >= 24) {
                    popMenu.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - h);
                    popMenu.update();
                } else {
                    popMenu.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - h);
                }

            } else {
                popMenu.dismiss();
            }
        }
    }

    /**
     * The click is wired through IndexDownView_ViewBinding, which the constructor binds.
     */
    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
        if(onShopCateListener!=null){
            onShopCateListener.onClear();
        }
    }

    public interface OnShopCateListener{
        void onRemoveShop();
        void onAddShop();
        void onClear();
    }
}
