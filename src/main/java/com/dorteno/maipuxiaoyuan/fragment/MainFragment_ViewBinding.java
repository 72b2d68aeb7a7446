/*
 * Connects the main fragment to its layout: thirty views found under the root are cast and stored
 * in the fragment's fields, and ten of them forward taps to the fragment's single onClick(View).
 * The constructor fills the fragment's fields and also keeps the ten clickable views in this
 * object's click* fields. unbind reverses both, first nulling the fragment's fields and then
 * clearing each stored listener. Build one instance once the layout exists and unbind it exactly
 * once; a second call throws IllegalStateException.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dorteno.maipuxiaoyuan.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it into a local before clearing it so the rest of the method
   * can still reach the fragment.
   */
  private MainFragment target;

  /**
   * Holds the same view as the fragment's rl_hisory, kept here so unbind can still remove its
   * listener after the fragment's field has been nulled.
   */
  private View clickRlHisory;

  private View clickRlZuoye;

  private View clickRlKaoqin;

  private View clickRlScore;

  private View clickRlReport;

  private View clickRlClassArrange;

  private View clickRlStar;

  private View clickRlContacts;

  private View clickRlUnknow;

  /**
   * The only clickable image; the other nine clickable views are RelativeLayout rows, and all ten
   * feed the same onClick.
   */
  private View clickIvXunzhang;

  /**
   * Each required lookup throws when its id is missing from source or the view has a different
   * class, with the quoted text naming the field and method. Every one of the thirty ids must
   * exist in the layout, including views that are only displayed and never clicked.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the found view is cast into the fragment
    // field and also stored in the matching click* field before the listener is attached.
    View view;
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.switchStu = Utils.findRequiredViewAsType(source, R.id.switchStu, "field 'switchStu'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // Clickable views are fetched untyped first and cast afterwards, because the same instance is
    // needed both for the typed fragment field and for the click* field. Display-only views use
    // the one-step typed lookup instead.
    view = Utils.findRequiredView(source, R.id.rl_hisory, "field 'rl_hisory' and method 'onClick'");
    target.rl_hisory = Utils.castView(view, R.id.rl_hisory, "field 'rl_hisory'", RelativeLayout.class);
    clickRlHisory = view;
    // Every listener passes its own view to onClick, so onClick has only v to tell the ten sources
    // apart. The debouncing base class drops extra taps that arrive before the re-enable step it
    // posts after the first tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_my_growth = Utils.findRequiredViewAsType(source, R.id.tv_my_growth, "field 'tv_my_growth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zuoye, "field 'rl_zuoye' and method 'onClick'");
    target.rl_zuoye = Utils.castView(view, R.id.rl_zuoye, "field 'rl_zuoye'", RelativeLayout.class);
    clickRlZuoye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kaoqin, "field 'rl_kaoqin' and method 'onClick'");
    target.rl_kaoqin = Utils.castView(view, R.id.rl_kaoqin, "field 'rl_kaoqin'", RelativeLayout.class);
    clickRlKaoqin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score, "field 'rl_score' and method 'onClick'");
    target.rl_score = Utils.castView(view, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
    clickRlScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rl_report' and method 'onClick'");
    target.rl_report = Utils.castView(view, R.id.rl_report, "field 'rl_report'", RelativeLayout.class);
    clickRlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_arrange, "field 'rl_class_arrange' and method 'onClick'");
    target.rl_class_arrange = Utils.castView(view, R.id.rl_class_arrange, "field 'rl_class_arrange'", RelativeLayout.class);
    clickRlClassArrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_star, "field 'rl_star' and method 'onClick'");
    target.rl_star = Utils.castView(view, R.id.rl_star, "field 'rl_star'", RelativeLayout.class);
    clickRlStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts, "field 'rl_contacts' and method 'onClick'");
    target.rl_contacts = Utils.castView(view, R.id.rl_contacts, "field 'rl_contacts'", RelativeLayout.class);
    clickRlContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unknow, "field 'rl_unknow' and method 'onClick'");
    target.rl_unknow = Utils.castView(view, R.id.rl_unknow, "field 'rl_unknow'", RelativeLayout.class);
    clickRlUnknow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.remind_attend = Utils.findRequiredViewAsType(source, R.id.remind_attend, "field 'remind_attend'", TextView.class);
    target.remind_exam = Utils.findRequiredViewAsType(source, R.id.remind_exam, "field 'remind_exam'", TextView.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xunzhang, "field 'iv_xunzhang' and method 'onClick'");
    target.iv_xunzhang = Utils.castView(view, R.id.iv_xunzhang, "field 'iv_xunzhang'", ImageView.class);
    clickIvXunzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // swipe_refresh is the support-library SwipeRefreshLayout, so the layout must declare that
    // class or a subclass for the cast check to pass.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_qd = Utils.findRequiredViewAsType(source, R.id.iv_qd, "field 'iv_qd'", ImageView.class);
    target.tv_qd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tv_qd'", TextView.class);
    target.iv_qd1 = Utils.findRequiredViewAsType(source, R.id.iv_qd1, "field 'iv_qd1'", ImageView.class);
    target.tv_qd1 = Utils.findRequiredViewAsType(source, R.id.tv_qd1, "field 'tv_qd1'", TextView.class);
    target.gridviewLl = Utils.findRequiredViewAsType(source, R.id.gridviewLl, "field 'gridviewLl'", LinearLayout.class);
    // Field and id names differ here: termSumLl is read from R.id.termSum, so renaming the field
    // does not change which view it gets. On failure the description string reports the field
    // name, not the id.
    target.termSumLl = Utils.findRequiredViewAsType(source, R.id.termSum, "field 'termSumLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes the method run at most once: a repeated call reads null above
    // and throws before touching any view.
    this.target = null;

    target.iv_pic = null;
    target.switchStu = null;
    target.tv_name = null;
    target.tv_msg = null;
    target.tv_school = null;
    target.tv_class = null;
    target.tv_star = null;
    target.tv_score = null;
    target.rl_hisory = null;
    target.tv_my_growth = null;
    target.rl_zuoye = null;
    target.rl_kaoqin = null;
    target.rl_score = null;
    target.rl_report = null;
    target.rl_class_arrange = null;
    target.rl_star = null;
    target.rl_contacts = null;
    target.rl_unknow = null;
    target.banner = null;
    target.remind_attend = null;
    target.remind_exam = null;
    target.iv_change = null;
    target.iv_xunzhang = null;
    target.swipe_refresh = null;
    target.iv_qd = null;
    target.tv_qd = null;
    target.iv_qd1 = null;
    target.tv_qd1 = null;
    target.gridviewLl = null;
    target.termSumLl = null;

    // Nulling only the fragment's fields would leave each view holding its listener, and each
    // listener holds the fragment through the captured constructor parameter. The listeners are
    // therefore cleared here through the click* copies.
    clickRlHisory.setOnClickListener(null);
    clickRlHisory = null;
    clickRlZuoye.setOnClickListener(null);
    clickRlZuoye = null;
    clickRlKaoqin.setOnClickListener(null);
    clickRlKaoqin = null;
    clickRlScore.setOnClickListener(null);
    clickRlScore = null;
    clickRlReport.setOnClickListener(null);
    clickRlReport = null;
    clickRlClassArrange.setOnClickListener(null);
    clickRlClassArrange = null;
    clickRlStar.setOnClickListener(null);
    clickRlStar = null;
    clickRlContacts.setOnClickListener(null);
    clickRlContacts = null;
    clickRlUnknow.setOnClickListener(null);
    clickRlUnknow = null;
    clickIvXunzhang.setOnClickListener(null);
    clickIvXunzhang = null;
  }
}
