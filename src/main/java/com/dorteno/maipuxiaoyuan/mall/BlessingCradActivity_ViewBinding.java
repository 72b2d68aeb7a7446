/*
 * Connects BlessingCradActivity's annotated fields and click handler to views in its layout with
 * ButterKnife's helpers. The constructor looks up each view by id under a source view, casts it to
 * the field's type and stores it. It attaches debouncing click listeners to the back, change and
 * submit views, and all three forward to onViewClicked. Those three views are kept in fields so
 * unbind can detach their listeners. unbind also clears every bound field and may run only once.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

public class BlessingCradActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that is how a second unbind call is detected.
   */
  private BlessingCradActivity target;

  /**
   * Views whose listeners unbind removes; the three fields follow the order back, change, submit.
   */
  private View view2131296805;

  private View view2131296376;

  private View view2131296382;

  @UiThread
  public BlessingCradActivity_ViewBinding(BlessingCradActivity target) {
    // The window's decor view is the source, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlessingCradActivity_ViewBinding(final BlessingCradActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296805 = view;
    // The debouncing listener drops clicks that come in quick succession, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, and throws if the view is missing or
    // of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mConentRl = Utils.findRequiredViewAsType(source, R.id.blessing_conentRl, "field 'mConentRl'", FrameLayout.class);
    target.mConentTv = Utils.findRequiredViewAsType(source, R.id.blessing_conentTv, "field 'mConentTv'", TextView.class);
    target.mToNameTv = Utils.findRequiredViewAsType(source, R.id.blessing_toNameTv, "field 'mToNameTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.blessing_countTv, "field 'mCountTv'", TextView.class);
    target.mFromNameTv = Utils.findRequiredViewAsType(source, R.id.blessing_fromNameTv, "field 'mFromNameTv'", TextView.class);
    target.mSendDateTv = Utils.findRequiredViewAsType(source, R.id.blessing_sendDateTv, "field 'mSendDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blessing_changetoChangeLl, "field 'mChangetoChangeLl' and method 'onViewClicked'");
    target.mChangetoChangeLl = Utils.castView(view, R.id.blessing_changetoChangeLl, "field 'mChangetoChangeLl'", LinearLayout.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blessing_submitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.blessing_submitBtn, "field 'mSubmitBtn'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlessingCradActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.mConentRl = null;
    target.mConentTv = null;
    target.mToNameTv = null;
    target.mCountTv = null;
    target.mFromNameTv = null;
    target.mSendDateTv = null;
    target.mChangetoChangeLl = null;
    target.mSubmitBtn = null;

    // Listeners are removed before the kept views are dropped.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
