/*
 * Binds TrainingManagementActivity's three views by id after the base binding runs, and clears
 * them on unbind. The single-argument constructor looks the views up in the window's decor view.
 * unbind may run only once: a second call finds target null and throws IllegalStateException.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrainingManagementActivity target;

  @UiThread
  public TrainingManagementActivity_ViewBinding(TrainingManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingManagementActivity_ViewBinding(TrainingManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    TrainingManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCommonTabLayout = null;

    // The base class bindings are released only after this class's own fields have been nulled.
    super.unbind();
  }
}
