/*
 * Connects TeacherLotsManagementActivity's mCommonTabLayout field to the CommonTabLayout with the
 * same id. It searches under the given root, or under the window's decor view when no root is
 * given. unbind clears that field before the base class releases its own bindings.
 */
package com.dorvinia.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class TeacherLotsManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherLotsManagementActivity target;

  public TeacherLotsManagementActivity_ViewBinding(TeacherLotsManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherLotsManagementActivity_ViewBinding(TeacherLotsManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    TeacherLotsManagementActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;

    super.unbind();
  }
}
