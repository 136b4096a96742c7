/*
 * Looks up the activity's single JPTabBar field in the root view and nulls it on unbind.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.jpeng.jptabbar.JPTabBar;

/**
 * Binds MainActivity's annotated views to its layout, and releases them in unbind.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Takes the window's decor view as the root, so call it after the content view is set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if mJPTabBar is missing from the layout or is not a JPTabBar.
    target.mJPTabBar = Utils.findRequiredViewAsType(source, R.id.mJPTabBar, "field 'mJPTabBar'", JPTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJPTabBar = null;

    super.unbind();
  }
}
