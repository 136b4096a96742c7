/*
 * Connects TeacherMessageActivity's three view fields to views looked up by id, and clears them
 * again on unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMessageActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public TeacherMessageActivity_ViewBinding(TeacherMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMessageActivity_ViewBinding(TeacherMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the given field in its message, if the id is not
    // found.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherMessageActivity target = this.target;
    // Target is dropped first so a second call hits this exception; fields are nulled before the
    // base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_l1 = null;

    super.unbind();
  }
}
