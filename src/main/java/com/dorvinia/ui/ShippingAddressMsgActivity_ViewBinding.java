/*
 * Binds the shipping-address activity's views with ButterKnife. The constructor looks up three
 * edit fields and two text views by id and stores them in the activity's fields. It also wires
 * tv_city, tv_delete and ll_bottom to the activity's onClick through debouncing listeners. It
 * keeps the clickable views so unbind can detach their listeners, and unbind clears every bound
 * field, so it may run only once per binding.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class ShippingAddressMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private ShippingAddressMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener from tv_city; the two fields below play the
   * same role for tv_delete and ll_bottom.
   */
  private View view7f09046f;

  private View view7f090484;

  private View view7f09022f;

  public ShippingAddressMsgActivity_ViewBinding(ShippingAddressMsgActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShippingAddressMsgActivity_ViewBinding(final ShippingAddressMsgActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    // Looked up once as a plain View so the same reference serves the field cast, the click
    // listener and the later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view7f09046f = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_bottom gets no field, only the click handler, so its only reference is view7f09022f.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShippingAddressMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks this binding as spent.
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.et_detailed_address = null;
    target.tv_city = null;
    target.tv_delete = null;

    view7f09046f.setOnClickListener(null);
    view7f09046f = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;

    // The parent's unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
