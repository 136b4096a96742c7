/*
 * Binds et_name to NewUerNameActivity; there are no click bindings, so unbind only clears that
 * field.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class NewUerNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewUerNameActivity target;

  public NewUerNameActivity_ViewBinding(NewUerNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUerNameActivity_ViewBinding(NewUerNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if et_name is missing from the layout under source or is not an EditText.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    NewUerNameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.et_name = null;

    super.unbind();
  }
}
