/*
 * Stores the activity's name and next labels from its layout and clears them in unbind; neither
 * label gets a listener here.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds AgreeSuccessActivity's annotated views to its layout, and releases them in unbind.
 */
public class AgreeSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgreeSuccessActivity target;

  public AgreeSuccessActivity_ViewBinding(AgreeSuccessActivity target) {
    // Uses the window's decor view as root, so this constructor only works after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public AgreeSuccessActivity_ViewBinding(AgreeSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_next = null;

    super.unbind();
  }
}
