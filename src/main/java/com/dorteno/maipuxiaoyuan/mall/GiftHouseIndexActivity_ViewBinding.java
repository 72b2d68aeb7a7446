/*
 * Wires GiftHouseIndexActivity's views and clicks. The constructor finds each view by id under a
 * source view, casts it and stores it in the activity's field. For the ten clickable ids, it also
 * attaches a listener that forwards to onViewClicked. Those clickable views are kept here so
 * unbind can detach their listeners and null every field it set. mBanner and mToolbarClose are not
 * set here.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorteno.maipuxiaoyuan.R;

public class GiftHouseIndexActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, so a second unbind fails its guard.
   */
  private GiftHouseIndexActivity target;

  /**
   * One stored view per clickable id, kept only so unbind can remove its listener.
   */
  private View mMailiValClickView;
  private View mTributeListClickView;
  private View mGiftLibClickView;
  private View mGiftRecordClickView;
  private View mCloseMailiValClickView;
  private View mCloseTributeListClickView;
  private View mCloseGiftLibClickView;
  private View mCloseGiftRecordClickView;
  private View ivBackClickView;
  private View showHeadBackClickView;

  /**
   * Uses the window's decor view as the search root, so every id in the content layout is
   * reachable.
   */
  @UiThread
  public GiftHouseIndexActivity_ViewBinding(GiftHouseIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread. When it returns, all fifteen target fields it assigns are non-null,
   * because each required lookup throws instead of returning null.
   */
  @UiThread
  public GiftHouseIndexActivity_ViewBinding(final GiftHouseIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing, with the quoted
    // field description in its message; a view of the wrong type also fails.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftHouseIndex_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.giftHouseIndex_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Clickable views follow one pattern: find as a plain View, cast to the field type, remember
    // it, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.giftHouseIndex_mailiValLl, "field 'mMailiValLl' and method 'onViewClicked'");
    target.mMailiValLl = Utils.castView(view, R.id.giftHouseIndex_mailiValLl, "field 'mMailiValLl'", LinearLayout.class);
    mMailiValClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on a later main-thread
    // pass, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndex_tributeListLl, "field 'mTributeListLl' and method 'onViewClicked'");
    target.mTributeListLl = Utils.castView(view, R.id.giftHouseIndex_tributeListLl, "field 'mTributeListLl'", LinearLayout.class);
    mTributeListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndex_giftLibLl, "field 'mGiftLibLl' and method 'onViewClicked'");
    target.mGiftLibLl = Utils.castView(view, R.id.giftHouseIndex_giftLibLl, "field 'mGiftLibLl'", LinearLayout.class);
    mGiftLibClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndex_giftRecordLl, "field 'mGiftRecordLl' and method 'onViewClicked'");
    target.mGiftRecordLl = Utils.castView(view, R.id.giftHouseIndex_giftRecordLl, "field 'mGiftRecordLl'", LinearLayout.class);
    mGiftRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndexClose_mailiValLl, "field 'mCloseMailiValLl' and method 'onViewClicked'");
    target.mCloseMailiValLl = Utils.castView(view, R.id.giftHouseIndexClose_mailiValLl, "field 'mCloseMailiValLl'", LinearLayout.class);
    mCloseMailiValClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndexClose_tributeListLl, "field 'mCloseTributeListLl' and method 'onViewClicked'");
    target.mCloseTributeListLl = Utils.castView(view, R.id.giftHouseIndexClose_tributeListLl, "field 'mCloseTributeListLl'", LinearLayout.class);
    mCloseTributeListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndexClose_giftLibLl, "field 'mCloseGiftLibLl' and method 'onViewClicked'");
    target.mCloseGiftLibLl = Utils.castView(view, R.id.giftHouseIndexClose_giftLibLl, "field 'mCloseGiftLibLl'", LinearLayout.class);
    mCloseGiftLibClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftHouseIndexClose_giftRecordLl, "field 'mCloseGiftRecordLl' and method 'onViewClicked'");
    target.mCloseGiftRecordLl = Utils.castView(view, R.id.giftHouseIndexClose_giftRecordLl, "field 'mCloseGiftRecordLl'", LinearLayout.class);
    mCloseGiftRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are bound by type only, and are not kept for unbind.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.showHead_back, "field 'showHeadBack' and method 'onViewClicked'");
    target.showHeadBack = Utils.castView(view, R.id.showHead_back, "field 'showHeadBack'", Button.class);
    showHeadBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftHouseIndexActivity target = this.target;
    // Calling unbind twice, or after the target was cleared, throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first, so the field is cleared while the fields below can
    // still be reached.
    this.target = null;

    // Clears the activity's references to its views; fields this class never set are left alone.
    target.mAppBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMailiValLl = null;
    target.mTributeListLl = null;
    target.mGiftLibLl = null;
    target.mGiftRecordLl = null;
    target.mCloseMailiValLl = null;
    target.mCloseTributeListLl = null;
    target.mCloseGiftLibLl = null;
    target.mCloseGiftRecordLl = null;
    target.ivBack = null;
    target.tvRight = null;
    target.toolbarLayout = null;
    target.showHeadBack = null;

    // Each listener captured the final target and would keep calling onViewClicked on it, so it is
    // removed before the view reference is dropped.
    mMailiValClickView.setOnClickListener(null);
    mMailiValClickView = null;
    mTributeListClickView.setOnClickListener(null);
    mTributeListClickView = null;
    mGiftLibClickView.setOnClickListener(null);
    mGiftLibClickView = null;
    mGiftRecordClickView.setOnClickListener(null);
    mGiftRecordClickView = null;
    mCloseMailiValClickView.setOnClickListener(null);
    mCloseMailiValClickView = null;
    mCloseTributeListClickView.setOnClickListener(null);
    mCloseTributeListClickView = null;
    mCloseGiftLibClickView.setOnClickListener(null);
    mCloseGiftLibClickView = null;
    mCloseGiftRecordClickView.setOnClickListener(null);
    mCloseGiftRecordClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    showHeadBackClickView.setOnClickListener(null);
    showHeadBackClickView = null;
  }
}
