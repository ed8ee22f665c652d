// Stand-in for FpShadowLayout (not served): only the members this app calls.
package com.mxy.fpshadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain FrameLayout (no shadow); the app only shows and hides it with setVisibility. */
public class FpShadowLayout extends FrameLayout {

    public FpShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
