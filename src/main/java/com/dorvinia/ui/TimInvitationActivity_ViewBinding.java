/*
 * Connects TimInvitationActivity's refresh layout and recycler view to the layout by id and clears
 * both in unbind. No click handlers are bound.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TimInvitationActivity's annotated views to its layout, and releases them in unbind.
 */
public class TimInvitationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimInvitationActivity target;

  public TimInvitationActivity_ViewBinding(TimInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimInvitationActivity_ViewBinding(TimInvitationActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field is named mSmartRefreshLayout, but the layout id is refreshLayout, so a rename must
    // change both the id here and the layout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimInvitationActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // The base binding is released last, and @CallSuper requires subclasses to make this call.
    super.unbind();
  }
}
