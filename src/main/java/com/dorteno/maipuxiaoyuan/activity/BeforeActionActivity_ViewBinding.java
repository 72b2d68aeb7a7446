/*
 * Binds BeforeActionActivity's annotated fields by finding each required view by id in a source
 * view, which is the window's decor view when only the activity is given. Clicks on the back icon
 * go to onViewClicked through a debouncing listener. unbind nulls every bound field and removes
 * that click listener. It works once: a second call throws because the target is already cleared.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorteno.maipuxiaoyuan.R;

public class BeforeActionActivity_ViewBinding implements Unbinder {
  private BeforeActionActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener after the field on the activity
   * has been nulled.
   */
  private View view7f090225;

  @UiThread
  public BeforeActionActivity_ViewBinding(BeforeActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeActionActivity_ViewBinding(final BeforeActionActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming both the field and the click method if the layout lacks this id;
    // one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.beforeAct_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.beforeAct_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforeActionActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
