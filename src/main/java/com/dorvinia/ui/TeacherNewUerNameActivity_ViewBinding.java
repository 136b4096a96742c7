/*
 * Binds the et_name EditText of TeacherNewUerNameActivity by id and releases it on unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class TeacherNewUerNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherNewUerNameActivity target;

  public TeacherNewUerNameActivity_ViewBinding(TeacherNewUerNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherNewUerNameActivity_ViewBinding(TeacherNewUerNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, with the field name in the message, if R.id.et_name is not in the layout.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    TeacherNewUerNameActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;

    super.unbind();
  }
}
