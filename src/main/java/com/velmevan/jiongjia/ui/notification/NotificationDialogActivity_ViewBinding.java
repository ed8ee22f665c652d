/*
 * ButterKnife binding for NotificationDialogActivity. It finds the five bound views, assigns them
 * to the target's fields, and attaches debounced click listeners that forward cancel, ok and the
 * background view to onViewClicked. The one-argument constructor searches from the window's decor
 * view. unbind() clears the fields and detaches the three listeners, and may run only once.
 */
package com.velmevan.jiongjia.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NotificationDialogActivity_ViewBinding implements Unbinder {
  private NotificationDialogActivity target;

  /**
   * Each of these three fields keeps a clicked view only so that unbind() can remove its listener;
   * the divider and the two text views have no listener.
   */
  private View view2131230837;

  private View view2131230842;

  private View view2131231534;

  @UiThread
  public NotificationDialogActivity_ViewBinding(NotificationDialogActivity target) {
    // Uses the decor view as the search root, so every id must appear somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialogActivity_ViewBinding(final NotificationDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonDialogTitleText = Utils.findRequiredViewAsType(source, R.id.common_dialog_title_text, "field 'commonDialogTitleText'", TextView.class);
    target.commonDialogContentText = Utils.findRequiredViewAsType(source, R.id.common_dialog_content_text, "field 'commonDialogContentText'", TextView.class);
    // Cancel and ok are both fields and click targets: each is found once, cast to TextView, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.common_dialog_cancel_btn, "field 'commonDialogCancelBtn' and method 'onViewClicked'");
    // castView fails if the view is not a TextView, and the message names the field.
    target.commonDialogCancelBtn = Utils.castView(view, R.id.common_dialog_cancel_btn, "field 'commonDialogCancelBtn'", TextView.class);
    view2131230837 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is a plain View field with no listener, so it needs no cast and no kept
    // reference.
    target.commonDialogBtnMiddleDivider = Utils.findRequiredView(source, R.id.common_dialog_btn_middle_divider, "field 'commonDialogBtnMiddleDivider'");
    view = Utils.findRequiredView(source, R.id.common_dialog_ok_btn, "field 'commonDialogOkBtn' and method 'onViewClicked'");
    target.commonDialogOkBtn = Utils.castView(view, R.id.common_dialog_ok_btn, "field 'commonDialogOkBtn'", TextView.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background view is only a click target, so no field of the target is set for it.
    view = Utils.findRequiredView(source, R.id.view_bg_notification, "method 'onViewClicked'");
    view2131231534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialogActivity target = this.target;
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its bound views.
    target.commonDialogTitleText = null;
    target.commonDialogContentText = null;
    target.commonDialogCancelBtn = null;
    target.commonDialogBtnMiddleDivider = null;
    target.commonDialogOkBtn = null;

    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231534.setOnClickListener(null);
    view2131231534 = null;
  }
}
