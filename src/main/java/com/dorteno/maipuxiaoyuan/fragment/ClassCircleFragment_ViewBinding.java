/*
 * Wires the views of the class-circle fragment's layout into the fragment's fields and sends taps
 * on seven of them to the fragment's switchTag(View), then undoes all of it on unbind. The
 * constructor finds each view by id under the given root, casts it to the field's type and stores
 * it on the fragment. Clickable views are also kept in this object's own fields so unbind can
 * detach their listeners later. The object is single-use: construct it once the layout exists,
 * call unbind once when that view is torn down, and a second unbind throws.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorteno.maipuxiaoyuan.R;

public class ClassCircleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ClassCircleFragment target;

  /**
   * Each click* field keeps the view whose listener was set in the constructor, only so unbind can
   * clear that listener; the fragment's own field for the same view is nulled separately.
   */
  private View clickAttendRecord;

  private View clickTvClass;

  private View clickTvStatus;

  private View clickTvMapCoin;

  private View clickTvMyMsg;

  private View clickBtnNew;

  private View clickLlRemind;

  /**
   * Every lookup is required: if an id is absent under source, or the view is not of the expected
   * class, the ButterKnife helper throws, and the quoted description names the field and method in
   * the message. A layout missing any of these ids therefore fails here rather than later with a
   * null field.
   */
  @UiThread
  public ClassCircleFragment_ViewBinding(final ClassCircleFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.attendanceRecord, "field 'mAttendRecord' and method 'switchTag'");
    target.mAttendRecord = Utils.castView(view, R.id.attendanceRecord, "field 'mAttendRecord'", TextView.class);
    clickAttendRecord = view;
    // All seven listeners call the same switchTag and pass the tapped view, so the fragment can
    // only tell the taps apart by that view. The debouncing base class drops taps that arrive
    // before the re-enable step it posts on the first tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tv_class' and method 'switchTag'");
    target.tv_class = Utils.castView(view, R.id.tv_class, "field 'tv_class'", CheckedTextView.class);
    clickTvClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student_status, "field 'tv_status' and method 'switchTag'");
    target.tv_status = Utils.castView(view, R.id.tv_student_status, "field 'tv_status'", CheckedTextView.class);
    clickTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_coin, "field 'tv_map_coin' and method 'switchTag'");
    target.tv_map_coin = Utils.castView(view, R.id.tv_map_coin, "field 'tv_map_coin'", CheckedTextView.class);
    clickTvMapCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_msg, "field 'tv_my_msg' and method 'switchTag'");
    target.tv_my_msg = Utils.castView(view, R.id.tv_my_msg, "field 'tv_my_msg'", CheckedTextView.class);
    clickTvMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'btn_new' and method 'switchTag'");
    target.btn_new = Utils.castView(view, R.id.btn_new, "field 'btn_new'", ImageView.class);
    clickBtnNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.circle_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.circle_refreshLayoutHeader, "field 'mRefreshHeader'", MaterialHeader.class);
    target.rl_error_refresh = Utils.findRequiredViewAsType(source, R.id.rl_error_refresh, "field 'rl_error_refresh'", RelativeLayout.class);
    // The four line views are fetched without a type argument, so they are bound as plain View and
    // no cast check applies.
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_4 = Utils.findRequiredView(source, R.id.line_4, "field 'line_4'");
    view = Utils.findRequiredView(source, R.id.ll_remind, "field 'll_remind' and method 'switchTag'");
    target.ll_remind = Utils.castView(view, R.id.ll_remind, "field 'll_remind'", RelativeLayout.class);
    clickLlRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTag(v);
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.rem_circle = Utils.findRequiredViewAsType(source, R.id.rem_circle, "field 'rem_circle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.listView = null;
    target.mAttendRecord = null;
    target.tv_class = null;
    target.tv_status = null;
    target.tv_map_coin = null;
    target.tv_my_msg = null;
    target.btn_new = null;
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.rl_error_refresh = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.line_4 = null;
    target.ll_remind = null;
    target.tv_msg = null;
    target.rem_circle = null;

    // Listeners are removed as well as the fields nulled because each anonymous listener captured
    // the fragment through the final constructor parameter, not through this.target, so a view
    // still holding its listener would still reach the fragment.
    clickAttendRecord.setOnClickListener(null);
    clickAttendRecord = null;
    clickTvClass.setOnClickListener(null);
    clickTvClass = null;
    clickTvStatus.setOnClickListener(null);
    clickTvStatus = null;
    clickTvMapCoin.setOnClickListener(null);
    clickTvMapCoin = null;
    clickTvMyMsg.setOnClickListener(null);
    clickTvMyMsg = null;
    clickBtnNew.setOnClickListener(null);
    clickBtnNew = null;
    clickLlRemind.setOnClickListener(null);
    clickLlRemind = null;
  }
}
