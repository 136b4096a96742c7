/*
 * Binds the activity's list and next label and connects the label's taps to onViewClicked; unbind
 * undoes both and passes on to the base binding last.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds BiddingOrderEvalutionActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class BiddingOrderEvalutionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BiddingOrderEvalutionActivity target;

  /**
   * Kept apart from target.tv_next because unbind nulls that field before removing the listener.
   */
  private View viewTvNext;

  public BiddingOrderEvalutionActivity_ViewBinding(BiddingOrderEvalutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BiddingOrderEvalutionActivity_ViewBinding(final BiddingOrderEvalutionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the field's name if it is
    // not.
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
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
    BiddingOrderEvalutionActivity target = this.target;
    // Stops a second unbind here, before it can reach the already cleared holders below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_next = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
