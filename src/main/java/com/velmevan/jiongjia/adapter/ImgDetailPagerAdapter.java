/*
 * Pager adapter that shows one image per URL in the list it was given. instantiateItem creates an
 * ImageView, starts a Glide load into it, adds it to the ViewPager and returns it as the page key;
 * destroyItem removes that view again. The page count follows the list size each time it is asked
 * for.
 */
package com.velmevan.jiongjia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmevan.jiongjia.R;

import java.util.List;

/**
 * One page per image URL in the detail pager.
 */
public class ImgDetailPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> img;

    public ImgDetailPagerAdapter(Context context, List<String> img) {
        this.mContext = context;
        this.img = img;
    }

    @Override
    public int getCount() {
        return img.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is created for every page.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same drawable is shown while the image loads and when the load fails, and both the
        // view and Glide crop the image to fill the page.
        Glide.with(mContext).load(img.get(position)).centerCrop()
                .placeholder(R.mipmap.mr_spxqfm).error(R.mipmap.mr_spxqfm).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the ImageView itself, so removing it from the container is all a
        // destroyed page needs.
        container.removeView((View) object);
    }
}
