/*
 * Binds the activity's order view: a list, name, price, address and number labels, two images, two
 * layouts and the next label. Taps on the next label and on the rl_wxpay and rl_alpay rows all
 * reach the same onClick, which gets the tapped view and must branch on its id. The two rows are
 * held only in holder fields for unbind. Unbind nulls all ten fields, removes the three listeners
 * and calls the base unbind last.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds ConfirmOrderActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmOrderActivity target;

  /**
   * Three holders, one per clickable view, keep the views reachable for listener removal after the
   * activity's fields are cleared.
   */
  private View viewTvNext;

  private View viewRlWxpay;

  private View viewRlAlpay;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The constructor stops at the first missing or mistyped view, leaving any later fields unset.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // Each clickable view gets its own debouncing listener instance, but all three call the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    // This row and rl_alpay are found with findRequiredView only, since they have no field to cast
    // into.
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "method 'onClick'");
    viewRlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alpay, "method 'onClick'");
    viewRlAlpay = view;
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
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_name = null;
    target.tv_price = null;
    target.img_1 = null;
    target.img_2 = null;
    target.tv_address = null;
    target.tv_number = null;
    target.tv_next = null;
    target.ll_l2 = null;
    target.ll_l1 = null;

    // Listeners are removed in the order they were set; each removal releases one captured
    // reference to the activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRlWxpay.setOnClickListener(null);
    viewRlWxpay = null;
    viewRlAlpay.setOnClickListener(null);
    viewRlAlpay = null;

    super.unbind();
  }
}
