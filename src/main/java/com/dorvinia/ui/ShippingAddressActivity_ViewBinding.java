/*
 * Binds the activity's RecyclerView field and sends clicks on the bottom bar to its onClick,
 * keeping the bar in viewLlBottom so unbind can detach that listener after nulling the field.
 */
package com.dorvinia.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds ShippingAddressActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ShippingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShippingAddressActivity target;

  private View viewLlBottom;

  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    viewLlBottom = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables it after this one, so a double tap reaches onClick once.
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
    ShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before super.unbind so the base binding releases its views last, the
    // reverse of the constructor's order.
    target.mRecyclerView = null;

    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;

    super.unbind();
  }
}
