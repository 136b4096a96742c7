/*
 * Looks up TeacherPhoneCodeActivity's code box, phone text and two clickable texts, and sends both
 * taps to the activity's single onViewClicked. The clickable views are also kept on this binding
 * so that unbind can detach their listeners after the activity's fields are nulled.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds TeacherPhoneCodeActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class TeacherPhoneCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherPhoneCodeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewTvGetCode;

  private View viewTvNext;

  public TeacherPhoneCodeActivity_ViewBinding(TeacherPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherPhoneCodeActivity_ViewBinding(final TeacherPhoneCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // This is the same handler as the get-code view's, so onViewClicked must tell the two apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again on nulled fields.
    this.target = null;

    target.et_code = null;
    target.tv_get_code = null;
    target.tv_next = null;
    target.tv_phone = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
