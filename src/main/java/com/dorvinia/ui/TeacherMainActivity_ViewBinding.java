/*
 * Finds the JPTabBar with id mJPTabBar under the given root, or under the window's decor view, and
 * stores it in TeacherMainActivity.mJPTabBar. unbind sets that field to null before the base class
 * unbinds.
 */
package com.dorvinia.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.jpeng.jptabbar.JPTabBar;

public class TeacherMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMainActivity target;

  public TeacherMainActivity_ViewBinding(TeacherMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mJPTabBar = Utils.findRequiredViewAsType(source, R.id.mJPTabBar, "field 'mJPTabBar'", JPTabBar.class);
  }

  @Override
  public void unbind() {
    TeacherMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.mJPTabBar = null;

    super.unbind();
  }
}
