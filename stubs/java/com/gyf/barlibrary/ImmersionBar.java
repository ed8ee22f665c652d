// Stand-in for ImmersionBar 2.x (not served): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lays the activity's content under a see-through status bar, or under a coloured one, with dark
 * or light status bar icons, or hides the status bar. The setters only record; init() applies them
 * to the activity's Window.
 */
public class ImmersionBar {
    /** Content roots padded for the status bar, with their own top padding. */
    private static final Map<View, Integer> sPaddedRoots = new WeakHashMap<>();

    private Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private boolean mFitsSystemWindows;
    private BarHide mBarHide;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark icons and text in the status bar, for a light bar colour. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** Keeps the content below the status bar instead of under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mStatusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);

        // The content runs under the status bar; fitsSystemWindows pads the content root back down
        // by the bar's height. Fragments of one activity call init in turn, so the padding is taken
        // away again by an init without it.
        ViewGroup contentParent = window.getDecorView().findViewById(android.R.id.content);
        View root = contentParent != null ? contentParent.getChildAt(0) : null;
        if (root != null) {
            Integer ownTop = sPaddedRoots.get(root);
            if (mFitsSystemWindows) {
                if (ownTop == null) {
                    ownTop = root.getPaddingTop();
                    sPaddedRoots.put(root, ownTop);
                }
                root.setPadding(root.getPaddingLeft(), ownTop + statusBarHeight(), root.getPaddingRight(), root.getPaddingBottom());
            } else if (ownTop != null) {
                sPaddedRoots.remove(root);
                root.setPadding(root.getPaddingLeft(), ownTop, root.getPaddingRight(), root.getPaddingBottom());
            }
        }
    }

    /** Drops the activity; a new with() is made for the next settings. */
    public void destroy() {
        mActivity = null;
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
