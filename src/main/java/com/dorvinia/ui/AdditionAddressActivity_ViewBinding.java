/*
 * Connects the activity's address form: two edit fields, a detail field, a delete label and a city
 * label become fields. Taps on the city label and on the bottom bar both go to the activity's
 * onClick, which receives the tapped view to tell them apart. Unbind clears the fields, detaches
 * both listeners and then lets the base binding clear its own state.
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
 * Binds AdditionAddressActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class AdditionAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdditionAddressActivity target;

  /**
   * Kept only so unbind can remove the city label's listener after the tv_city field is nulled.
   */
  private View viewTvCity;

  private View viewLlBottom;

  public AdditionAddressActivity_ViewBinding(AdditionAddressActivity target) {
    // Searches the whole window, so the activity's content view must already be set or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AdditionAddressActivity_ViewBinding(final AdditionAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    // Found as a plain view first so the same object can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    // The debouncing listener filters out repeated taps that arrive in quick succession, so a
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // The bottom bar has no field of its own; viewLlBottom is its only reference, held for unbind.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    viewLlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_city = null;
    target.et_detailed_address = null;
    target.tv_delete = null;

    // Each listener captures the activity, so detaching it stops the views from keeping the
    // activity reachable.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;

    super.unbind();
  }
}
