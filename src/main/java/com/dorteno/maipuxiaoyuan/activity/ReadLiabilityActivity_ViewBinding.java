/*
 * Fills ReadLiabilityActivity's back-arrow and title fields from its layout and routes back-arrow
 * clicks to onViewClicked(), which here takes no argument. unbind() clears both fields, detaches
 * the listener and throws if it is called a second time, because target is null by then.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

public class ReadLiabilityActivity_ViewBinding implements Unbinder {
  private ReadLiabilityActivity target;

  private View ivBackView;

  @UiThread
  public ReadLiabilityActivity_ViewBinding(ReadLiabilityActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadLiabilityActivity_ViewBinding(final ReadLiabilityActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back id throws with this description; castView then rejects a view that is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadLiabilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // The listener is removed because it captures target and would otherwise keep the activity
    // reachable from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
