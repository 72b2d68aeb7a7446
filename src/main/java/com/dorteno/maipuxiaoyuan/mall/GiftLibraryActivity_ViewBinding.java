/*
 * Wires GiftLibraryActivity's annotated fields to views found by id, routes back-arrow taps to its
 * onViewClicked, and undoes all of this in unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one searches whatever root it is given. Every lookup is
 * required, so a layout missing one of these ids fails at bind time instead of leaving a field
 * null.
 */
package com.dorteno.maipuxiaoyuan.mall;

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

public class GiftLibraryActivity_ViewBinding implements Unbinder {
  private GiftLibraryActivity target;

  /**
   * Keeps the back arrow so that unbind can remove the click listener placed on it.
   */
  private View view2131296805;

  @UiThread
  public GiftLibraryActivity_ViewBinding(GiftLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftLibraryActivity_ViewBinding(final GiftLibraryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296805 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mGiftLibRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftLib_recyclerView, "field 'mGiftLibRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.giftLib_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mShadeIv = Utils.findRequiredViewAsType(source, R.id.giftLib_shadeIv, "field 'mShadeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftLibraryActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mGiftLibRecyclerView = null;
    target.mRefreshLayout = null;
    target.mShadeIv = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}
