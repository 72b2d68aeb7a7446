/*
 * Connects GiftRecordActivity's annotated fields to views in its layout. It sends taps on the back
 * arrow and on the banner's close icon to onViewClicked, which tells them apart by view id. The
 * one-argument constructor looks up views under the window's decor view. Both clickable views are
 * kept in fields so unbind can detach their listeners; unbind also clears every bound field and
 * refuses a second call.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorteno.maipuxiaoyuan.R;

public class GiftRecordActivity_ViewBinding implements Unbinder {
  private GiftRecordActivity target;

  /**
   * Holds the back arrow so unbind can remove its listener.
   */
  private View view2131296805;

  /**
   * Holds the banner close icon so unbind can remove its listener.
   */
  private View view2131296703;

  @UiThread
  public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRecordActivity_ViewBinding(final GiftRecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id fails here, and the error names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.giftRecord_msgContentTv, "field 'mMsgContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giftRecord_msgDelIv, "field 'mMsgDelIv' and method 'onViewClicked'");
    target.mMsgDelIv = Utils.castView(view, R.id.giftRecord_msgDelIv, "field 'mMsgDelIv'", ImageView.class);
    view2131296703 = view;
    // Same debounced routing as the back arrow; onViewClicked switches on the id to hide the
    // banner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMsgRl = Utils.findRequiredViewAsType(source, R.id.giftRecord_msgRl, "field 'mMsgRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftRecord_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.giftRecord_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mMsgContentTv = null;
    target.mMsgDelIv = null;
    target.mMsgRl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops these views from reaching the activity after unbind.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
