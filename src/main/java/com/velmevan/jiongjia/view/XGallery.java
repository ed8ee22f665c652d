/*
 * A ViewPager set up so its side padding shows part of each neighbouring page. It forwards page
 * selection to its own listener.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 横向画廊：居中一页，左右露出相邻的页（ViewPager 左右留内边距并且不按内边距裁剪）。
 * 选中页变化时回调 OnGalleryPageSelectListener。
 */
public class XGallery extends ViewPager {

    public interface OnGalleryPageSelectListener {
        void onGalleryPageSelected(int index);
    }

    private OnGalleryPageSelectListener onGalleryPageSelectListener;

    public XGallery(Context context) {
        this(context, null);
    }

    public XGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int side = (int) (48 * density);
        setPadding(side, 0, side, 0);
        // Pages draw into the 48dp side padding instead of being cut at it, so the neighbours
        // show. The 12dp margin keeps a gap between pages.
        setClipToPadding(false);
        setPageMargin((int) (12 * density));
        // Keeping two pages on each side means the visible neighbours are already built.
        setOffscreenPageLimit(2);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected also fires for setSelection when the page changes, not only for
                // swipes.
                if (onGalleryPageSelectListener != null) {
                    onGalleryPageSelectListener.onGalleryPageSelected(position);
                }
            }
        });
    }

    public void setOnGalleryPageSelectListener(OnGalleryPageSelectListener listener) {
        this.onGalleryPageSelectListener = listener;
    }

    /**
     * 把第 position 页移到中间。
     */
    public void setSelection(int position, boolean smooth) {
        setCurrentItem(position, smooth);
    }
}
