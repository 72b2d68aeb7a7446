/*
 * Wires the views of a StarExplainActivity to its fields and routes taps on nine of them to the
 * activity's single Onclick method, then undoes all of that in unbind. The constructor looks up
 * each view under a root view, casts it to the field's type, and assigns it into the activity. For
 * each clickable view it also keeps a reference in one of the view-prefixed fields, so unbind can
 * later detach the listener it attached. The binding is meant to be created once when the layout
 * is ready and unbound once when the activity is torn down.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.custom.SpiderWebChart;

public class StarExplainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private StarExplainActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so unbind
   * can remove its click listener.
   */
  private View view2131296805;

  private View view2131297559;

  private View view2131297595;

  private View view2131297552;

  private View view2131297615;

  private View view2131297600;

  private View view2131297641;

  private View view2131297631;

  private View view2131297644;

  /**
   * Uses the window's decor view as the root so the lookups search the whole activity layout; the
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public StarExplainActivity_ViewBinding(StarExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarExplainActivity_ViewBinding(final StarExplainActivity target, View source) {
    this.target = target;

    View view;
    // If the id is not found under source, the lookup throws, and the message includes the
    // description string naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'Onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296805 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine clickable views forward to this same method, so Onclick has to tell them apart
        // by the clicked view it receives.
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pj, "field 'tv_pj' and method 'Onclick'");
    target.tv_pj = Utils.castView(view, R.id.tv_pj, "field 'tv_pj'", CheckedTextView.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mdx, "field 'tv_mdx' and method 'Onclick'");
    target.tv_mdx = Utils.castView(view, R.id.tv_mdx, "field 'tv_mdx'", CheckedTextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhx, "field 'tv_zhx' and method 'Onclick'");
    target.tv_zhx = Utils.castView(view, R.id.tv_zhx, "field 'tv_zhx'", CheckedTextView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wyx, "field 'tv_wyx' and method 'Onclick'");
    target.tv_wyx = Utils.castView(view, R.id.tv_wyx, "field 'tv_wyx'", CheckedTextView.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qlx, "field 'tv_qlx' and method 'Onclick'");
    target.tv_qlx = Utils.castView(view, R.id.tv_qlx, "field 'tv_qlx'", CheckedTextView.class);
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // list_view gets no click listener, so it is found and cast in one call and no view field is
    // kept for it.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_tjx, "field 'tv_tjx' and method 'Onclick'");
    target.tv_tjx = Utils.castView(view, R.id.tv_tjx, "field 'tv_tjx'", CheckedTextView.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sum, "field 'tv_sum' and method 'Onclick'");
    target.tv_sum = Utils.castView(view, R.id.tv_sum, "field 'tv_sum'", CheckedTextView.class);
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tv_line' and method 'Onclick'");
    target.tv_line = Utils.castView(view, R.id.tv_line, "field 'tv_line'", CheckedTextView.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // These last three views are only assigned to fields; no listener is attached, so unbind only
    // nulls them.
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_change_term = Utils.findRequiredViewAsType(source, R.id.iv_change_term, "field 'iv_change_term'", ImageView.class);
  }

  /**
   * Releases every reference the activity holds to its views, so nothing keeps the view tree alive
   * after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    StarExplainActivity target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_pj = null;
    target.tv_mdx = null;
    target.tv_zhx = null;
    target.tv_wyx = null;
    target.tv_qlx = null;
    target.list_view = null;
    target.tv_tjx = null;
    target.tv_sum = null;
    target.tv_line = null;
    target.spiderwebchart = null;
    target.ll_content = null;
    target.iv_change_term = null;

    // Removing each listener breaks the link from the view back to the anonymous listener and
    // through it to the activity.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
  }
}
