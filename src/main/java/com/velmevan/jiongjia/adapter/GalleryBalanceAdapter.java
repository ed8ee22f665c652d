/*
 * Pager adapter that builds each stored-value card in code: a vertical LinearLayout with an orange
 * rounded background, the card name, and the value prefixed with a yuan sign. instantiateItem
 * builds a page and adds it to the ViewPager, and destroyItem removes it again. setData swaps the
 * list and notifies the pager; because getItemPosition returns POSITION_NONE, every page is then
 * rebuilt from the new list. A tap on a card reports its position to the listener, if one is set.
 */
package com.velmevan.jiongjia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevan.library.bean.mine.Balance;

import java.util.List;

/**
 * Stored-value cards of the balance screen, one page per card: its name and its value. Tapping a
 * card reports its position.
 */
public class GalleryBalanceAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * A null list is allowed and counts as zero pages.
     */
    private List<Balance.StoredValueCardListBean> mList;
    private CurrentItemClickListener listener;

    public GalleryBalanceAdapter(Context context, List<Balance.StoredValueCardListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<Balance.StoredValueCardListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setCurrentItemClickListener(CurrentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The bean is read at build time, so a page shows the list as it stood when the page was
        // created, until setData causes a rebuild.
        Balance.StoredValueCardListBean bean = mList.get(position);

        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        // 12 dp of padding on every side, converted to pixels by dp.
        int padding = dp(12);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The background is created per page, so every card has its own drawable.
        background.setColor(Color.parseColor("#FBAA35"));
        background.setCornerRadius(dp(8));
        card.setBackground(background);

        TextView tvName = new TextView(mContext);
        tvName.setTextColor(Color.WHITE);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setGravity(Gravity.CENTER);
        tvName.setText(bean.getName());
        card.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvValue = new TextView(mContext);
        tvValue.setTextColor(Color.WHITE);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvValue.setGravity(Gravity.CENTER);
        // getValueStr is shown as is after the yuan sign; for example "100.00" is displayed as
        // ￥100.00.
        tvValue.setText("￥" + bean.getValueStr());
        card.addView(tvValue, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // position is captured when the page is built, and the listener is read at click time, so
        // setting the listener later still takes effect on existing cards.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCurrentItemClickListener(position);
                }
            }
        });
        // The card fills the pager page; the same view is returned as the page key, which
        // isViewFromObject compares against.
        container.addView(card, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE for every page means notifyDataSetChanged destroys and
     * re-instantiates all of them, not only the ones whose data changed.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setData, so the cards show the new list.
        return POSITION_NONE;
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density and truncates toward zero; for example, at
        // density 2.625 dp(12) gives 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface CurrentItemClickListener {
        void onCurrentItemClickListener(int position);
    }
}
