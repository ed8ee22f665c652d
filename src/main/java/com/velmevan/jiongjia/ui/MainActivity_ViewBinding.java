/*
 * ButterKnife binding for MainActivity: it finds the navigation view and assigns it to the
 * activity's field, and unbind clears the field again. Construction must happen on the UI thread
 * after the layout is set, since the lookup needs the view tree.
 */
package com.velmevan.jiongjia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

/**
 * Binds navigation. findRequiredViewAsType throws if the view is missing or has another type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the target usable for the field reset below after the member has been
    // cleared.
    this.target = null;

    target.navigation = null;
  }
}
