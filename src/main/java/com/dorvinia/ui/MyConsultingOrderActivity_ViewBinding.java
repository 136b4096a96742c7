/*
 * Wires MyConsultingOrderActivity's three BindView fields to views found by id under a root view,
 * after the base binding does its own part. Lookups are required, so a missing id fails at bind
 * time. unbind nulls those fields and then defers to the base class.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyConsultingOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyConsultingOrderActivity target;

  public MyConsultingOrderActivity_ViewBinding(MyConsultingOrderActivity target) {
    // The activity's window decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyConsultingOrderActivity_ViewBinding(MyConsultingOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyConsultingOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, since target is cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tabRecyclerView = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
