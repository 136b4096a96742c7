/*
 * ButterKnife binding for MyFragment. The constructor finds four view fields in the inflated
 * layout and attaches a click listener to thirteen views, each forwarding to target.onViewClicked.
 * Each clickable view is kept in a field so unbind can detach its listener, and target also
 * records whether the binding is still live. unbind clears the fields, removes the listeners and
 * then calls the base unbind; it can run only once.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and set to null by unbind. A null value means the bindings were already
   * cleared.
   */
  private MyFragment target;

  /**
   * Views that received click listeners. They are held only so unbind can call
   * setOnClickListener(null) on each one.
   */
  private View img1View;
  private View llOrderView;
  private View llL1View;
  private View llL2View;
  private View llFocusView;
  private View llHelpView;
  private View llLaoshiView;
  private View llConsultingView;
  private View llCollectorView;
  private View llShoppingTrolleyView;
  private View llSetView;
  private View llShippingAddressView;
  private View llCompeteView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type.
    // The description string names the field in that error.
    target.tv_nikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tv_nikename'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_collector = Utils.findRequiredViewAsType(source, R.id.tv_collector, "field 'tv_collector'", TextView.class);
    View view;
    // img_1 is both a field and a click source. It is looked up untyped first, then cast, and that
    // same view gets the listener; the other rows are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img_1' and method 'onViewClicked'");
    target.img_1 = Utils.castView(view, R.id.img_1, "field 'img_1'", ImageView.class);
    img1View = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap on a row starts its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows repeat the same pattern: look up the view, keep it for unbind, and
    // forward the clicked view to onViewClicked, where its id picks the case.
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l1, "method 'onViewClicked'");
    llL1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l2, "method 'onViewClicked'");
    llL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onViewClicked'");
    llFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_laoshi, "method 'onViewClicked'");
    llLaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consulting, "method 'onViewClicked'");
    llConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collector, "method 'onViewClicked'");
    llCollectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_trolley, "method 'onViewClicked'");
    llShoppingTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipping_address, "method 'onViewClicked'");
    llShippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compete, "method 'onViewClicked'");
    llCompeteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be garbage-collected once the fragment's
    // view is destroyed, even though the fragment itself may live on.
    target.tv_nikename = null;
    target.tv_guanzhu = null;
    target.tv_collector = null;
    target.img_1 = null;

    // Detaching each listener drops its reference to the fragment. Nulling the field leaves
    // nothing for a later call to reuse.
    img1View.setOnClickListener(null);
    img1View = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llL1View.setOnClickListener(null);
    llL1View = null;
    llL2View.setOnClickListener(null);
    llL2View = null;
    llFocusView.setOnClickListener(null);
    llFocusView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llLaoshiView.setOnClickListener(null);
    llLaoshiView = null;
    llConsultingView.setOnClickListener(null);
    llConsultingView = null;
    llCollectorView.setOnClickListener(null);
    llCollectorView = null;
    llShoppingTrolleyView.setOnClickListener(null);
    llShoppingTrolleyView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llShippingAddressView.setOnClickListener(null);
    llShippingAddressView = null;
    llCompeteView.setOnClickListener(null);
    llCompeteView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
