/*
 * Binds a RoasterActivity to its layout in ButterKnife's binding style. The constructor fills the
 * activity's view fields and routes four clickable views to its onViewClicked; unbind reverses
 * this. The one-argument constructor binds against the window's decor view, so the activity's
 * content must already be set when it is called. Every lookup is required, so a missing or wrongly
 * typed view fails during binding rather than later. unbind may run only once, and a second call
 * throws.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class RoasterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which also makes it the already-unbound flag.
   */
  private RoasterActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View viewRlCharge;

  private View viewTvAddtime;

  private View viewLlDate;

  private View viewTvSubmit;

  public RoasterActivity_ViewBinding(RoasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoasterActivity_ViewBinding(final RoasterActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    // Each quoted description names the field or method in the failure message when the view is
    // absent or of another type.
    target.ll_date1 = Utils.findRequiredViewAsType(source, R.id.ll_date1, "field 'll_date1'", LinearLayout.class);
    target.tv_startdate = Utils.findRequiredViewAsType(source, R.id.tv_startdate, "field 'tv_startdate'", TextView.class);
    target.tv_enddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tv_enddate'", TextView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    viewRlCharge = Utils.findRequiredView(source, R.id.rl_charge, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    viewRlCharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, which tells them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    viewTvAddtime = Utils.findRequiredView(source, R.id.tv_addtime, "method 'onViewClicked'");
    viewTvAddtime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlDate = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    viewLlDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTvSubmit = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call hits the check above.
    this.target = null;

    target.ll_date1 = null;
    target.tv_startdate = null;
    target.tv_enddate = null;
    target.ll_l1 = null;
    target.ll_l2 = null;
    target.tv_charge = null;
    target.tv_2 = null;
    target.mRecyclerView = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewRlCharge.setOnClickListener(null);
    viewRlCharge = null;
    viewTvAddtime.setOnClickListener(null);
    viewTvAddtime = null;
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    // Base bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
