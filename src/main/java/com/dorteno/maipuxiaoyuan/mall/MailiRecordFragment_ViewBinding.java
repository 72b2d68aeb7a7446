/*
 * Binds the record fragment's list, refresh layout, message text, delete icon and message bar from
 * the fragment's inflated view. Taps on the delete icon go through a debouncing listener to
 * onViewClicked(). There is only the two-argument constructor, because the fragment passes in its
 * own view. unbind sets the fields to null and removes the listener, which the fragment's null
 * checks on mRefreshLayout depend on.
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

public class MailiRecordFragment_ViewBinding implements Unbinder {
  private MailiRecordFragment target;

  private View delIvClickView;

  @UiThread
  public MailiRecordFragment_ViewBinding(final MailiRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftRecord_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.giftRecord_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.giftRecord_msgContentTv, "field 'mMsgContentTv'", TextView.class);
    // The delete icon is needed both as a field and as a click source, so it is found once and
    // then cast to an ImageView.
    view = Utils.findRequiredView(source, R.id.giftRecord_msgDelIv, "field 'mDelIv' and method 'onViewClicked'");
    target.mDelIv = Utils.castView(view, R.id.giftRecord_msgDelIv, "field 'mDelIv'", ImageView.class);
    delIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.mMsgRl = Utils.findRequiredViewAsType(source, R.id.giftRecord_msgRl, "field 'mMsgRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailiRecordFragment target = this.target;
    // unbind may run only once. The fragment calls it from onDestroyView each time its view is
    // destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMsgContentTv = null;
    target.mDelIv = null;
    target.mMsgRl = null;

    // The saved view is used because mDelIv was already set to null above.
    delIvClickView.setOnClickListener(null);
    delIvClickView = null;
  }
}
