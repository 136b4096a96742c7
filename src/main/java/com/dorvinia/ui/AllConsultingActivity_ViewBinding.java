/*
 * Binds AllConsultingActivity's four view fields from a root view and clears them on unbind; the
 * base binding for BaseActivity's own fields is set up first through super.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllConsultingActivity_ViewBinding extends BaseActivity_ViewBinding {

  private AllConsultingActivity target;

  public AllConsultingActivity_ViewBinding(AllConsultingActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AllConsultingActivity_ViewBinding(AllConsultingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.top_list2 = Utils.findRequiredViewAsType(source, R.id.top_list2, "field 'top_list2'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllConsultingActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.top_list2 = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView_teacher = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
