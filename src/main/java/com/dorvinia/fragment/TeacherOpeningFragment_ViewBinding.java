/*
 * Copies a refresh layout and a recycler view from the inflated source view into
 * TeacherOpeningFragment's fields, and clears them on unbind. The super constructor binds the base
 * class's views first, and super.unbind runs after the clearing.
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
 * Binds TeacherOpeningFragment's annotated views to its layout, and releases them in unbind.
 */
public class TeacherOpeningFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherOpeningFragment target;

  public TeacherOpeningFragment_ViewBinding(TeacherOpeningFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source lacks this id or holds a view of another type there. The quoted text names
    // the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherOpeningFragment target = this.target;
    // A repeated unbind fails here, since this.target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
