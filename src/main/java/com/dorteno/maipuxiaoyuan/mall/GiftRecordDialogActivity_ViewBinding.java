/*
 * Looks up the dialog activity's four required text views and its close view in a view tree and
 * assigns them to the activity's fields. Taps on the close view go through a debouncing listener
 * to the activity's no-argument onViewClicked. unbind reverses both steps and may run only once.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

public class GiftRecordDialogActivity_ViewBinding implements Unbinder {
  private GiftRecordDialogActivity target;

  /**
   * The close view is kept here as well as in the activity's field, so that unbind can still
   * remove its listener after the activity's fields have been set to null.
   */
  private View closeVClickView;

  @UiThread
  public GiftRecordDialogActivity_ViewBinding(GiftRecordDialogActivity target) {
    // The window's decor view is used as the lookup root, so the activity must set its content
    // view before it creates this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRecordDialogActivity_ViewBinding(final GiftRecordDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToNameTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_toNameTv, "field 'mToNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_contentTv, "field 'mContentTv'", TextView.class);
    target.mFromNameTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_fromNameTv, "field 'mFromNameTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_dateTv, "field 'mDateTv'", TextView.class);
    // findRequiredView throws when the id is missing from the tree. The description string is used
    // only in that error and names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.giftRecordDia_closeV, "field 'mCloseV' and method 'onViewClicked'");
    target.mCloseV = view;
    closeVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordDialogActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails fast here instead of
    // setting fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToNameTv = null;
    target.mContentTv = null;
    target.mFromNameTv = null;
    target.mDateTv = null;
    target.mCloseV = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    closeVClickView.setOnClickListener(null);
    closeVClickView = null;
  }
}
