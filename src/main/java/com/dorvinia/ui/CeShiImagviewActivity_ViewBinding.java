/*
 * Copies two image views from the activity's layout into its fields and nulls them in unbind,
 * which throws if called a second time.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds CeShiImagviewActivity's annotated views to its layout, and releases them in unbind.
 */
public class CeShiImagviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CeShiImagviewActivity target;

  public CeShiImagviewActivity_ViewBinding(CeShiImagviewActivity target) {
    // Looks through the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CeShiImagviewActivity_ViewBinding(CeShiImagviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the id is not in the tree or does not refer to an ImageView.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CeShiImagviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_image2 = null;

    super.unbind();
  }
}
