/*
 * Looks up a RecyclerView and a SmartRefreshLayout into the activity's fields and sends clicks on
 * rl_guize to onViewClicked. unbind nulls the fields and removes that listener.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MarginActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class MarginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarginActivity target;

  /**
   * rl_guize has no field in the activity, so this is the only reference through which unbind can
   * clear its listener.
   */
  private View viewRlGuize;

  public MarginActivity_ViewBinding(MarginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarginActivity_ViewBinding(final MarginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Looked up only for the click, yet still required: a missing rl_guize throws during
    // construction.
    view = Utils.findRequiredView(source, R.id.rl_guize, "method 'onViewClicked'");
    viewRlGuize = view;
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
    // Copied to a local so that target can be nulled before the fields are cleared.
    MarginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Detaching the listener ends the view's hold on the closure that captures the activity.
    viewRlGuize.setOnClickListener(null);
    viewRlGuize = null;

    super.unbind();
  }
}
