/*
 * Looks up the sixteen views of an AttendanceActivity layout, stores them in the activity's
 * fields, and clears them again on unbind. The constructor fills each field from a source view and
 * fails on the first view that is missing or of the wrong type. Unbind nulls the same fields and
 * drops the target, so it may run only once per binding.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. It is set to null by unbind, which is how a
     * second unbind call is detected.
     */
    private AttendanceActivity target;

    @UiThread
    public AttendanceActivity_ViewBinding(AttendanceActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or every lookup fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.am_attend = Utils.findRequiredViewAsType(source, R.id.am_attend, "field 'am_attend'", TextView.class);
        target.pm_attend = Utils.findRequiredViewAsType(source, R.id.pm_attend, "field 'pm_attend'", TextView.class);
        target.am_time = Utils.findRequiredViewAsType(source, R.id.am_time, "field 'am_time'", TextView.class);
        target.pm_time = Utils.findRequiredViewAsType(source, R.id.pm_time, "field 'pm_time'", TextView.class);
        target.ll_am = Utils.findRequiredViewAsType(source, R.id.ll_am, "field 'll_am'", LinearLayout.class);
        target.ll_pm = Utils.findRequiredViewAsType(source, R.id.ll_pm, "field 'll_pm'", LinearLayout.class);
        target.iv_am = Utils.findRequiredViewAsType(source, R.id.iv_am, "field 'iv_am'", ImageView.class);
        // This field is found through the iv_pic_pm id, so a rename of that layout id must be
        // matched here.
        target.iv_pm = Utils.findRequiredViewAsType(source, R.id.iv_pic_pm, "field 'iv_pm'", ImageView.class);
        target.tv_name_pm = Utils.findRequiredViewAsType(source, R.id.tv_name_pm, "field 'tv_name_pm'", TextView.class);
        target.tv_name_am = Utils.findRequiredViewAsType(source, R.id.tv_name_am, "field 'tv_name_am'", TextView.class);
        target.tv_late = Utils.findRequiredViewAsType(source, R.id.tv_late, "field 'tv_late'", TextView.class);
        target.tv_qj = Utils.findRequiredViewAsType(source, R.id.tv_qj, "field 'tv_qj'", TextView.class);
        target.ll_sum = Utils.findRequiredViewAsType(source, R.id.ll_sum, "field 'll_sum'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceActivity target = this.target;
        // A repeated call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fields no longer hold the views, so using them again needs a new binding.
        target.tv_title = null;
        target.iv_back = null;
        target.tv_explain = null;
        target.am_attend = null;
        target.pm_attend = null;
        target.am_time = null;
        target.pm_time = null;
        target.ll_am = null;
        target.ll_pm = null;
        target.iv_am = null;
        target.iv_pm = null;
        target.tv_name_pm = null;
        target.tv_name_am = null;
        target.tv_late = null;
        target.tv_qj = null;
        target.ll_sum = null;
    }
}
