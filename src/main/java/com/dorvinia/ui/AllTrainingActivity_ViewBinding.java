/*
 * Binds AllTrainingActivity's four view fields to views in the layout and clears them on unbind.
 * The single-argument constructor uses the window's decor view as the search root. Each lookup
 * goes through Utils.findRequiredViewAsType, whose string names the field in the error raised when
 * the view is missing or of another type.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllTrainingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllTrainingActivity target;

  public AllTrainingActivity_ViewBinding(AllTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllTrainingActivity_ViewBinding(AllTrainingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.top_list2 = Utils.findRequiredViewAsType(source, R.id.top_list2, "field 'top_list2'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllTrainingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.top_list2 = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView_teacher = null;

    // The activity's fields are cleared before the base binding releases its own views.
    super.unbind();
  }
}
