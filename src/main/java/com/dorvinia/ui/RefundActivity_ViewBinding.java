/*
 * Binds RefundActivity's refund-cause and amount TextViews and wires two clicks, on refound_cause
 * and on tv_next, to onViewClicked. Only refound_cause and tv_money become activity fields. unbind
 * clears those fields, then detaches both listeners through the binding's own references.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds RefundActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class RefundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RefundActivity target;

  /**
   * Same view as target.refound_cause, kept for removing the listener.
   */
  private View viewRefoundCause;

  private View viewTvNext;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // refound_cause is both a typed field and a click source, found once and cast so both uses
    // share one view.
    view = Utils.findRequiredView(source, R.id.refound_cause, "field 'refound_cause' and method 'onViewClicked'");
    target.refound_cause = Utils.castView(view, R.id.refound_cause, "field 'refound_cause'", TextView.class);
    viewRefoundCause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // tv_next is only a click target; unlike refound_cause, the activity can reach it only through
    // the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refound_cause = null;
    target.tv_money = null;

    // Both listeners must be cleared here, because one of the two views was never stored on the
    // activity.
    viewRefoundCause.setOnClickListener(null);
    viewRefoundCause = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
