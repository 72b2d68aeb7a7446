/*
 * Finds the shell's three views in the source view and assigns them to the fragment's fields,
 * throwing if one is missing or has the wrong type. It also wires a debounced click on the error
 * panel to onRefresh. unbind nulls the fields and removes the listener, and may run only once per
 * binding.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View llErrorRefreshView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    View view;
    // The single lookup serves both the field and the click handler, as the description string
    // says.
    view = Utils.findRequiredView(source, R.id.ll_error_refresh, "field 'll_error_refresh' and method 'onRefresh'");
    target.ll_error_refresh = Utils.castView(view, R.id.ll_error_refresh, "field 'll_error_refresh'", LinearLayout.class);
    llErrorRefreshView = view;
    // The debounced listener drops repeated taps in quick succession, so onRefresh is not
    // triggered several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefresh();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ll_error_refresh = null;
    target.swipeRefresh = null;

    // Removing the listener drops its reference to the fragment.
    llErrorRefreshView.setOnClickListener(null);
    llErrorRefreshView = null;
  }
}
