/*
 * Binds ChoiseTeacherActivity's back button, title and RecyclerView fields to layout views with
 * ButterKnife. Back clicks go through a debouncing listener to the no-argument onViewClicked.
 * unbind clears the fields and the back listener, and throws if it is called twice.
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

import com.dorteno.maipuxiaoyuan.R;

public class ChoiseTeacherActivity_ViewBinding implements Unbinder {
  private ChoiseTeacherActivity target;

  /**
   * Kept so unbind can remove the back listener.
   */
  private View view2131296805;

  @UiThread
  public ChoiseTeacherActivity_ViewBinding(ChoiseTeacherActivity target) {
    // The decor view is the source, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiseTeacherActivity_ViewBinding(final ChoiseTeacherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choiseTeacher_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiseTeacherActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}
