/*
 * Connects AttendanceBeforeRecordActivity's annotated fields to views found by id under a source
 * view and routes clicks on the back and share views to its onViewClicked; unbind undoes both.
 * Each lookup casts to the field's declared type. The description string names the field in the
 * error raised when the view is missing or of the wrong type. The fields hold views from the
 * constructor until unbind nulls them.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dorteno.maipuxiaoyuan.R;

public class AttendanceBeforeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private AttendanceBeforeRecordActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View backView;
  private View shareBtnView;

  @UiThread
  public AttendanceBeforeRecordActivity_ViewBinding(AttendanceBeforeRecordActivity target) {
    // An activity binds against its window's decor view, which holds the content view set in
    // onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceBeforeRecordActivity_ViewBinding(final AttendanceBeforeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view is looked up as a plain View first so the same instance can be cast into the
    // field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap on
    // back or share calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityNameTv = Utils.findRequiredViewAsType(source, R.id.attendRec_activityNameTv, "field 'mActivityNameTv'", TextView.class);
    target.mCongratulateLl = Utils.findRequiredViewAsType(source, R.id.attendBefRec_congratulateLl, "field 'mCongratulateLl'", LinearLayout.class);
    target.mCongratulateNameTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_congratulateNameTv, "field 'mCongratulateNameTv'", TextView.class);
    target.mCongratulateDayNumTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_congratulateDayNumTv, "field 'mCongratulateDayNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attendBefRec_shareBtn, "field 'mShareBtn' and method 'onViewClicked'");
    target.mShareBtn = Utils.castView(view, R.id.attendBefRec_shareBtn, "field 'mShareBtn'", Button.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAwardRl = Utils.findRequiredViewAsType(source, R.id.attendBefRec_awardRl, "field 'mAwardRl'", RelativeLayout.class);
    target.mToContentTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_toContentTv, "field 'mToContentTv'", TextView.class);
    target.mDateAwardTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_dateAwardTv, "field 'mDateAwardTv'", TextView.class);
    target.mCurrDateTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_currDateTv, "field 'mCurrDateTv'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.attendBefRec_calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mAttendedDayTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_attendedDayTv, "field 'mAttendedDayTv'", TextView.class);
    target.mAttendedReaminDayTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_attendedReaminDayTv, "field 'mAttendedReaminDayTv'", TextView.class);
    target.mActivityDescTv = Utils.findRequiredViewAsType(source, R.id.attendBefRec_activityDescTv, "field 'mActivityDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceBeforeRecordActivity target = this.target;
    // A second unbind fails fast instead of nulling an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mActivityNameTv = null;
    target.mCongratulateLl = null;
    target.mCongratulateNameTv = null;
    target.mCongratulateDayNumTv = null;
    target.mShareBtn = null;
    target.mAwardRl = null;
    target.mToContentTv = null;
    target.mDateAwardTv = null;
    target.mCurrDateTv = null;
    target.mCalendarView = null;
    target.mAttendedDayTv = null;
    target.mAttendedReaminDayTv = null;
    target.mActivityDescTv = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
