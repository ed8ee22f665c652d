// Stand-in for XTabLayout (not served): only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The app only calls setupWithViewPager(ViewPager), which the design library's TabLayout provides:
 * one tab per page, titled by the pager adapter's getPageTitle, kept in step with the pager.
 * Layouts style it with TabLayout's own attributes (app:tabIndicatorColor ...).
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
