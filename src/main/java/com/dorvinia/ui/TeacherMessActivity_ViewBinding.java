/*
 * Connects TeacherMessActivity's mRecyclerView field to the matching view when the binding is
 * built, and sets the field back to null in unbind, alongside the base binding's own setup and
 * release.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds TeacherMessActivity's annotated views to its layout, and releases them in unbind.
 */
public class TeacherMessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMessActivity target;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view.
   */
  public TeacherMessActivity_ViewBinding(TeacherMessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMessActivity_ViewBinding(TeacherMessActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
