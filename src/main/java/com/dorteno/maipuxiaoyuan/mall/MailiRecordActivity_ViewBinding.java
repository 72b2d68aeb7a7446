/*
 * Binds the record activity's three tab labels, back icon, pager and title. Each clickable view
 * follows the same steps: find the required view, cast it to the field type, keep the raw view and
 * attach a debouncing listener. That listener forwards the clicked view to onViewClicked(View),
 * which switches on its id. unbind sets the fields to null, removes the four listeners and throws
 * if called again.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

public class MailiRecordActivity_ViewBinding implements Unbinder {
  private MailiRecordActivity target;

  /**
   * The raw views are kept so unbind can remove the listeners after the target's fields have been
   * set to null.
   */
  private View getRecordClickView;
  private View exchangeRecordClickView;
  private View howGetMailiClickView;
  private View backClickView;

  @UiThread
  public MailiRecordActivity_ViewBinding(MailiRecordActivity target) {
    // Uses the decor view as the lookup root. This is why the activity calls setContentView before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailiRecordActivity_ViewBinding(final MailiRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // TextView. The description string appears only in those errors.
    view = Utils.findRequiredView(source, R.id.mailiRecord_getRecordTv, "field 'mGetRecordTv' and method 'onViewClicked'");
    target.mGetRecordTv = Utils.castView(view, R.id.mailiRecord_getRecordTv, "field 'mGetRecordTv'", TextView.class);
    getRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the activity's handler needs its id to pick
        // the tab.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mailiRecord_exchangeRecordTv, "field 'mExchangeRecordTv' and method 'onViewClicked'");
    target.mExchangeRecordTv = Utils.castView(view, R.id.mailiRecord_exchangeRecordTv, "field 'mExchangeRecordTv'", TextView.class);
    exchangeRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mailiRecord_howGetMailiTv, "field 'mHowGetMailiTv' and method 'onViewClicked'");
    target.mHowGetMailiTv = Utils.castView(view, R.id.mailiRecord_howGetMailiTv, "field 'mHowGetMailiTv'", TextView.class);
    howGetMailiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the title are only looked up. They get no click listener, so they have no
    // saved click view.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mailiRecord_ViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound last. The activity sets its text in initView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailiRecordActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetRecordTv = null;
    target.mExchangeRecordTv = null;
    target.mHowGetMailiTv = null;
    target.mViewPager = null;
    target.mIvBack = null;
    target.mTvTitle = null;

    // The saved views are used here because the target's fields were already set to null above.
    getRecordClickView.setOnClickListener(null);
    getRecordClickView = null;
    exchangeRecordClickView.setOnClickListener(null);
    exchangeRecordClickView = null;
    howGetMailiClickView.setOnClickListener(null);
    howGetMailiClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
