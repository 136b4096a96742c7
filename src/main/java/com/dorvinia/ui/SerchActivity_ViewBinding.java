/*
 * Finds the activity's name input and a text view under a root view, assigns them to the
 * activity's fields, and nulls those fields again in unbind; no listeners are attached.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds SerchActivity's annotated views to its layout, and releases them in unbind.
 */
public class SerchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SerchActivity target;

  public SerchActivity_ViewBinding(SerchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, then each lookup throws IllegalStateException naming the field if
   * its id is absent or the view is of another type.
   */
  public SerchActivity_ViewBinding(SerchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_disses = Utils.findRequiredViewAsType(source, R.id.tv_disses, "field 'tv_disses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_disses = null;

    super.unbind();
  }
}
