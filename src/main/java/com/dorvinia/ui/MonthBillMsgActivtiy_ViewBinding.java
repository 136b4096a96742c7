/*
 * Looks up four views: a RecyclerView, a SmartRefreshLayout and the tv_time and tv_amount text
 * views. It clears all four in unbind and sets no click handlers.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MonthBillMsgActivtiy's annotated views to its layout, and releases them in unbind.
 */
public class MonthBillMsgActivtiy_ViewBinding extends BaseActivity_ViewBinding {
  private MonthBillMsgActivtiy target;

  public MonthBillMsgActivtiy_ViewBinding(MonthBillMsgActivtiy target) {
    // Roots every lookup at the decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MonthBillMsgActivtiy_ViewBinding(MonthBillMsgActivtiy target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The id refreshLayout maps to the field mSmartRefreshLayout; a view of the wrong type there
    // throws during construction.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthBillMsgActivtiy target = this.target;
    // Fails fast on a repeated unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tv_time = null;
    target.tv_amount = null;

    // The parent unbind runs after this class's fields are nulled.
    super.unbind();
  }
}
