/*
 * Binds the activity's list, a clearable text field and an image, and hooks taps on the ll_fabu
 * row to onViewClicked. The row has no field of its own; viewLlFabu is its only reference here and
 * exists so unbind can detach the listener.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

/**
 * Binds CircleActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class CircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleActivity target;

  private View viewLlFabu;

  public CircleActivity_ViewBinding(CircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view with this id must be a ClearEditText or a subclass, or the cast check fails.
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", ClearEditText.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    View view;
    // The description names only the method, since this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.ll_fabu, "method 'onViewClicked'");
    viewLlFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ce_content = null;
    target.img_1 = null;

    // Removing the listener drops the listener's captured reference to the activity.
    viewLlFabu.setOnClickListener(null);
    viewLlFabu = null;

    super.unbind();
  }
}
