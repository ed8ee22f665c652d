/*
 * Pages over a list of views that is built elsewhere: each page adds the view at its position to
 * the pager and uses that same view as its key.
 */
package com.velmevan.jiongjia.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private final List<View> listview;
    private Context context;

    public GuideAdapter(List<View> listview, Context context) {
        this.listview = listview;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listview.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position rather than through object; both refer to the same view,
        // because instantiateItem returns listview.get(position).
        container.removeView(listview.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(listview.get(position));
        return listview.get(position);
    }
}
