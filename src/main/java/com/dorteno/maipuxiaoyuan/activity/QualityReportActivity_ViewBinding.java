/*
 * Binds the views of QualityReportActivity's layout into the activity's fields and wires five
 * clickable views to its single onViewClicked(View) handler. The constructor looks up every view
 * by id in a source view, failing at once when a view is missing or has the wrong type. It also
 * keeps the clickable views in its own fields. unbind() reverses all of this: it clears the
 * activity's view fields and detaches the click listeners, and it may run only once per binding.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.custom.MyRadarChart;
import com.dorteno.maipuxiaoyuan.view.ObservableScrollView;

public class QualityReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, which is also how a second
   * unbind() call is detected.
   */
  private QualityReportActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind() can still reach
   * them to remove their listeners after those fields are cleared.
   */
  private View ivBackView;

  private View changeTermView;

  private View saveBtnView;

  private View commitBtnView;

  private View scrollBottomIvView;

  /**
   * Form for an activity: its window's decor view is the root that gets searched, so
   * setContentView must already have run or every lookup below fails.
   */
  @UiThread
  public QualityReportActivity_ViewBinding(QualityReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityReportActivity_ViewBinding(final QualityReportActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a click listener. findRequiredView
    // throws, naming the field and method, when the id is absent; castView then throws if the view
    // found is not the declared type.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes too soon after another. Every clickable
    // view here passes itself to the same onViewClicked, so the activity tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call. Any missing id throws,
    // so the layout must contain every id bound below.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_term, "field 'mChangeTerm' and method 'onViewClicked'");
    target.mChangeTerm = Utils.castView(view, R.id.change_term, "field 'mChangeTerm'", ImageView.class);
    changeTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.qualityRep_radarChart, "field 'mRadarChart'", MyRadarChart.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.qualityRep_lineChart, "field 'mLineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.qualityRep_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mGradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.qualityRep_gradeRecyclerView, "field 'mGradeRecyclerView'", RecyclerView.class);
    target.mAccessNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_accessNameTv, "field 'mAccessNameTv'", TextView.class);
    target.mStudentNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_studentNameTv, "field 'mStudentNameTv'", TextView.class);
    target.mThanksContentTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_thanksContentTv, "field 'mThanksContentTv'", TextView.class);
    target.mAchiNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_achiNameTv, "field 'mAchiNameTv'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_integralTv, "field 'mIntegralTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_classNameTv, "field 'mClassNameTv'", TextView.class);
    target.mMdxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_mdxValTv, "field 'mMdxValTv'", TextView.class);
    target.mZhxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_zhxValTv, "field 'mZhxValTv'", TextView.class);
    target.mTjxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_tjxValTv, "field 'mTjxValTv'", TextView.class);
    target.mWyxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_wyxValTv, "field 'mWyxValTv'", TextView.class);
    target.mQlxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_qlxValTv, "field 'mQlxValTv'", TextView.class);
    target.mTeacherCommentsEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_teacherCommentsEt, "field 'mTeacherCommentsEt'", EditText.class);
    target.mTeacherSignTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_teacherSignTv, "field 'mTeacherSignTv'", TextView.class);
    target.mParentCommentsEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_parentCommentsEt, "field 'mParentCommentsEt'", EditText.class);
    // mParentCommentsLimitEt is looked up and cast as a TextView, unlike the EditText fields
    // around it, so the activity field must be declared with a compatible type.
    target.mParentCommentsLimitEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_parentCommentsLimitEt, "field 'mParentCommentsLimitEt'", TextView.class);
    target.mParentSignEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_parentSignEt, "field 'mParentSignEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qualityRep_saveBtn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.qualityRep_saveBtn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualityRep_commitBtn, "field 'mCommitBtn' and method 'onViewClicked'");
    target.mCommitBtn = Utils.castView(view, R.id.qualityRep_commitBtn, "field 'mCommitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualityRep_scrollBottomIv, "field 'mScrollBottomIv' and method 'onViewClicked'");
    target.mScrollBottomIv = Utils.castView(view, R.id.qualityRep_scrollBottomIv, "field 'mScrollBottomIv'", ImageView.class);
    scrollBottomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is cast to ObservableScrollView, so the layout must declare that class for
    // the scrlloView id or the cast throws.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrlloView, "field 'mScrollView'", ObservableScrollView.class);
    target.mTermNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_termNameTv, "field 'mTermNameTv'", TextView.class);
    target.mGrouthTrailTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_grouthTrailTv, "field 'mGrouthTrailTv'", TextView.class);
    target.mGrouthOverViewTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_grouthOverViewTv, "field 'mGrouthOverViewTv'", TextView.class);
  }

  /**
   * Must be called at most once per binding; the check on target makes a second call throw instead
   * of quietly doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    QualityReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step throws, the binding is already marked
    // as unbound.
    this.target = null;

    // Nulling every view field lets the activity outlive its layout without still holding
    // references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.mChangeTerm = null;
    target.mRadarChart = null;
    target.mLineChart = null;
    target.mRecyclerView = null;
    target.mGradeRecyclerView = null;
    target.mAccessNameTv = null;
    target.mStudentNameTv = null;
    target.mThanksContentTv = null;
    target.mAchiNameTv = null;
    target.mIntegralTv = null;
    target.mClassNameTv = null;
    target.mMdxValTv = null;
    target.mZhxValTv = null;
    target.mTjxValTv = null;
    target.mWyxValTv = null;
    target.mQlxValTv = null;
    target.mTeacherCommentsEt = null;
    target.mTeacherSignTv = null;
    target.mParentCommentsEt = null;
    target.mParentCommentsLimitEt = null;
    target.mParentSignEt = null;
    target.mSaveBtn = null;
    target.mCommitBtn = null;
    target.mScrollBottomIv = null;
    target.mScrollView = null;
    target.mTermNameTv = null;
    target.mGrouthTrailTv = null;
    target.mGrouthOverViewTv = null;

    // Each listener is removed because the anonymous listener captures target; if left attached,
    // it would keep the activity reachable through the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    changeTermView.setOnClickListener(null);
    changeTermView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    scrollBottomIvView.setOnClickListener(null);
    scrollBottomIvView = null;
  }
}
