/*
 * Binds TeacherSystemMessageActivity's refresh layout, outer RecyclerView and ll_l1 container by
 * id from a source view, which defaults to the window's decor view. unbind reverses this by
 * nulling those fields and the stored target before the base class clears its own bindings.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherSystemMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherSystemMessageActivity target;

  public TeacherSystemMessageActivity_ViewBinding(TeacherSystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSystemMessageActivity_ViewBinding(TeacherSystemMessageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or holds a
    // view of another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherSystemMessageActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_l1 = null;

    super.unbind();
  }
}
