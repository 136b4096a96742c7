/*
 * Wires an activity's views to its fields and one click handler, using ButterKnife helpers, and
 * later detaches them. The constructor looks up each required view by id under a root view, stores
 * it in a field on the activity, and attaches a click listener to the copy view that forwards to
 * the activity's onViewClicked. The unbind method undoes this: it clears every field and the
 * listener, then hands off to the superclass. A binding is meant to be unbound at most once, after
 * construction.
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

public class MyConsultingOrderMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private MyConsultingOrderMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View tvCopyView;

  public MyConsultingOrderMsgActivity_ViewBinding(MyConsultingOrderMsgActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MyConsultingOrderMsgActivity_ViewBinding(final MyConsultingOrderMsgActivity target,
      View source) {
    // The superclass binds its own part first, and unbind calls super.unbind last, so setup and
    // teardown run in reverse order.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not the given class, and
    // the quoted text names the field in that error, so the layout must contain every id listed
    // here.
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_states = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tv_states'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.tv_way = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tv_way'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_close_time = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tv_close_time'", TextView.class);
    target.tv_xiadantime = Utils.findRequiredViewAsType(source, R.id.tv_xiadantime, "field 'tv_xiadantime'", TextView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.tv_refundtime = Utils.findRequiredViewAsType(source, R.id.tv_refundtime, "field 'tv_refundtime'", TextView.class);
    target.tv_refundReason = Utils.findRequiredViewAsType(source, R.id.tv_refundReason, "field 'tv_refundReason'", TextView.class);
    target.rl_order_time = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rl_order_time'", RelativeLayout.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
    target.ll_ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_ll_xieyi, "field 'll_ll_xieyi'", LinearLayout.class);
    target.ll_shouhuo = Utils.findRequiredViewAsType(source, R.id.ll_shouhuo, "field 'll_shouhuo'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_shouhuos = Utils.findRequiredViewAsType(source, R.id.ll_shouhuos, "field 'll_shouhuos'", LinearLayout.class);
    target.ll_miaoshu = Utils.findRequiredViewAsType(source, R.id.ll_miaoshu, "field 'll_miaoshu'", LinearLayout.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.rl_refundReason = Utils.findRequiredViewAsType(source, R.id.rl_refundReason, "field 'rl_refundReason'", RelativeLayout.class);
    // Fetched as a plain View because only a click listener is attached, and the quoted text names
    // the handler method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // The debouncing listener drops a click that arrives before the previous one has been let
    // through, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's handler receives the copy view itself.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyConsultingOrderMsgActivity target = this.target;
    // A second unbind fails here, before any field is touched, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not read these fields: each one is null until the views are
    // bound again.
    target.tv_ordernumber = null;
    target.tv_state = null;
    target.tv_states = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.img_head = null;
    target.tv_title = null;
    target.tv_phone = null;
    target.ll_refund = null;
    target.tv_way = null;
    target.tv_xieyi = null;
    target.tv_name = null;
    target.tv_close_time = null;
    target.tv_xiadantime = null;
    target.tv_paytype = null;
    target.tv_content = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_refund_money = null;
    target.tv_refundtime = null;
    target.tv_refundReason = null;
    target.rl_order_time = null;
    target.img_btn = null;
    target.img_phone = null;
    target.ll_ll_xieyi = null;
    target.ll_shouhuo = null;
    target.ll_address = null;
    target.ll_shouhuos = null;
    target.ll_miaoshu = null;
    target.ll_goods = null;
    target.rl_pay = null;
    target.rl_refundReason = null;

    // The anonymous listener holds the captured target, so it is removed to stop the view from
    // keeping the activity reachable.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // Called last so the superclass tears down its own bindings after this class has cleared its
    // part.
    super.unbind();
  }
}
