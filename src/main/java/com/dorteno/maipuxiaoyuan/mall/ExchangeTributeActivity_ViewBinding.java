/*
 * Binds the views of ExchangeTributeActivity from its layout into the activity's fields and routes
 * five of them to onViewClicked. The constructor looks up each view by id and throws if a required
 * view is missing or of another type. It also keeps the clickable views in fields so that unbind
 * can detach their listeners. unbind clears the activity's view fields and those listeners, and a
 * second call throws.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

/**
 * Implements ButterKnife's Unbinder, so the caller gets this object from ButterKnife.bind and
 * calls unbind to release the views.
 */
public class ExchangeTributeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private ExchangeTributeActivity target;

  /**
   * The five View fields hold the views that got click listeners, so unbind can remove them.
   */
  private View view2131296805;

  private View view2131296617;

  private View view2131296616;

  private View view2131296619;

  private View view2131296629;

  @UiThread
  public ExchangeTributeActivity_ViewBinding(ExchangeTributeActivity target) {
    // Uses the window's decor view as the root, so binding must follow setContentView, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeTributeActivity_ViewBinding(final ExchangeTributeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into its field and given a listener that forwards
    // the click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296805 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are only found and cast; the description string names the field in
    // the error thrown when the view is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_headIv, "field 'mHeadIv'", ImageView.class);
    target.mFlowerNameTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_flowerNameTv, "field 'mFlowerNameTv'", TextView.class);
    target.mFlowerPriceTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_flowerPriceTv, "field 'mFlowerPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchangeTri_delNumBtn, "field 'mDelNumBtn' and method 'onViewClicked'");
    target.mDelNumBtn = Utils.castView(view, R.id.exchangeTri_delNumBtn, "field 'mDelNumBtn'", Button.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNumEt = Utils.findRequiredViewAsType(source, R.id.exchangeTri_numEt, "field 'mNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exchangeTri_addNumBtn, "field 'mAddNumBtn' and method 'onViewClicked'");
    target.mAddNumBtn = Utils.castView(view, R.id.exchangeTri_addNumBtn, "field 'mAddNumBtn'", Button.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemainStockTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_remainStockTv, "field 'mRemainStockTv'", TextView.class);
    target.mHeadTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_headTotalPriceTv, "field 'mHeadTotalPriceTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_totalPriceTv, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchangeTri_exchangeBtn, "field 'mExchangeBtn' and method 'onViewClicked'");
    target.mExchangeBtn = Utils.castView(view, R.id.exchangeTri_exchangeBtn, "field 'mExchangeBtn'", Button.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeTri_tributeBtn, "field 'mTributeBtn' and method 'onViewClicked'");
    target.mTributeBtn = Utils.castView(view, R.id.exchangeTri_tributeBtn, "field 'mTributeBtn'", Button.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMailiIconIv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_mailiIconIv, "field 'mMailiIconIv'", ImageView.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_describeTv, "field 'mDescribeTv'", TextView.class);
    target.mHeadNumTv = Utils.findRequiredViewAsType(source, R.id.exchangeTri_headNumTv, "field 'mHeadNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTributeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.mHeadIv = null;
    target.mFlowerNameTv = null;
    target.mFlowerPriceTv = null;
    target.mDelNumBtn = null;
    target.mNumEt = null;
    target.mAddNumBtn = null;
    target.mRemainStockTv = null;
    target.mHeadTotalPriceTv = null;
    target.mTotalPriceTv = null;
    target.mExchangeBtn = null;
    target.mTributeBtn = null;
    target.mMailiIconIv = null;
    target.mDescribeTv = null;
    target.mHeadNumTv = null;

    // Detaching the listeners drops their hold on the activity, which each listener keeps through
    // the final target captured at binding.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
