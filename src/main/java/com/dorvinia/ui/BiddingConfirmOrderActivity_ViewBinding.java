/*
 * Connects BiddingConfirmOrderActivity to its layout: the constructor looks up each view by id
 * under the given root, stores it in the activity's fields and wires the rl_alpay, rl_wxpay and
 * tv_next clicks to target.onClick. unbind reverses this, clearing the fields and listeners, and
 * may run only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class BiddingConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private BiddingConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View rlAlpayView;

  private View rlWxpayView;

  private View tvNextView;

  public BiddingConfirmOrderActivity_ViewBinding(BiddingConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingConfirmOrderActivity_ViewBinding(final BiddingConfirmOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so every bound id
    // must exist in the layout.
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_alpay, "field 'rl_alpay' and method 'onClick'");
    target.rl_alpay = Utils.castView(view, R.id.rl_alpay, "field 'rl_alpay'", RelativeLayout.class);
    rlAlpayView = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, limiting duplicate orders from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rl_wxpay' and method 'onClick'");
    target.rl_wxpay = Utils.castView(view, R.id.rl_wxpay, "field 'rl_wxpay'", RelativeLayout.class);
    rlWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_next has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingConfirmOrderActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_l1 = null;
    target.ll_l2 = null;
    target.tv_address = null;
    target.tv_name1 = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_backet = null;
    target.tv_name = null;
    target.tv_price1 = null;
    target.tv_price = null;
    target.rl_alpay = null;
    target.rl_wxpay = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    rlAlpayView.setOnClickListener(null);
    rlAlpayView = null;
    rlWxpayView.setOnClickListener(null);
    rlWxpayView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
