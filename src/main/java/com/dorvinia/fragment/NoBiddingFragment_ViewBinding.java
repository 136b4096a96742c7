/*
 * Copies a recycler view and a refresh layout from the inflated source view into
 * NoBiddingFragment's fields, and nulls them on unbind. The base binding runs first on setup and
 * last on teardown.
 */
package com.dorvinia.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds NoBiddingFragment's annotated views to its layout, and releases them in unbind.
 */
public class NoBiddingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NoBiddingFragment target;

  public NoBiddingFragment_ViewBinding(NoBiddingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source has no view with this id or the view has another type. The quoted text
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoBiddingFragment target = this.target;
    // Unbinding twice fails here, because the first call clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    super.unbind();
  }
}
