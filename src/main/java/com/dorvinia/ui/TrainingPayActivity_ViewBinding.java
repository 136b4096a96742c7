/*
 * Binds TrainingPayActivity's six display views and sends taps on tv_next, rl_alpay and rl_wxpay
 * to its onViewClicked. The constructor resolves views under a source root, by default the
 * window's decor view. It keeps the three clickable views, so unbind can detach their listeners
 * before clearing the activity's fields and calling the base unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class TrainingPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind then throws IllegalStateException.
   */
  private TrainingPayActivity target;

  private View tvNextView;

  private View rlAlpayView;

  private View rlWxpayView;

  public TrainingPayActivity_ViewBinding(TrainingPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingPayActivity_ViewBinding(final TrainingPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has a different
    // class, so these ids must stay in the activity's layout.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    // The three click targets get no activity field; onViewClicked tells them apart by view id,
    // and the debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alpay, "method 'onViewClicked'");
    rlAlpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "method 'onViewClicked'");
    rlWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainingPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_price = null;
    target.img_1 = null;
    target.img_2 = null;

    // Detaching the listeners removes the views' references to target, which each anonymous
    // listener captures.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    rlAlpayView.setOnClickListener(null);
    rlAlpayView = null;
    rlWxpayView.setOnClickListener(null);
    rlWxpayView = null;

    super.unbind();
  }
}
