/*
 * Binds MyBiddingOrderMsgActivity's views to its fields and wires the copy button to the
 * activity's click handler, then undoes all of it in unbind. The constructor looks up each view by
 * id under the given root, failing if one is missing or has the wrong type. It keeps the copy view
 * so unbind can detach that view's listener. unbind may run only once, and it clears the
 * activity's fields before the base binding releases its own.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class MyBiddingOrderMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind runs; null means the bindings were already cleared.
   */
  private MyBiddingOrderMsgActivity target;

  /**
   * Kept so unbind can remove the listener set on this view, since the activity has no field for
   * it.
   */
  private View tvCopyView;

  public MyBiddingOrderMsgActivity_ViewBinding(MyBiddingOrderMsgActivity target) {
    // Searches the window's decor view, so every id below must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MyBiddingOrderMsgActivity_ViewBinding(final MyBiddingOrderMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the error message, which names the field whose view
    // is missing or has the wrong type.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_states = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tv_states'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_close_time = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tv_close_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_useraddress = Utils.findRequiredViewAsType(source, R.id.tv_useraddress, "field 'tv_useraddress'", TextView.class);
    target.tv_creatTime = Utils.findRequiredViewAsType(source, R.id.tv_creatTime, "field 'tv_creatTime'", TextView.class);
    target.tv_refundtime = Utils.findRequiredViewAsType(source, R.id.tv_refundtime, "field 'tv_refundtime'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refund_money'", TextView.class);
    target.tv_refundReason = Utils.findRequiredViewAsType(source, R.id.tv_refundReason, "field 'tv_refundReason'", TextView.class);
    target.ll_Receiving = Utils.findRequiredViewAsType(source, R.id.ll_Receiving, "field 'll_Receiving'", LinearLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_shouhuo = Utils.findRequiredViewAsType(source, R.id.ll_shouhuo, "field 'll_shouhuo'", LinearLayout.class);
    target.ll_shouhuos = Utils.findRequiredViewAsType(source, R.id.ll_shouhuos, "field 'll_shouhuos'", LinearLayout.class);
    target.rl_paytime = Utils.findRequiredViewAsType(source, R.id.rl_paytime, "field 'rl_paytime'", RelativeLayout.class);
    target.rl_delivertime = Utils.findRequiredViewAsType(source, R.id.rl_delivertime, "field 'rl_delivertime'", RelativeLayout.class);
    target.rl_Clinchtime = Utils.findRequiredViewAsType(source, R.id.rl_Clinchtime, "field 'rl_Clinchtime'", RelativeLayout.class);
    // The copy view is bound only for its click, so it is fetched as a plain View.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBiddingOrderMsgActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so the views can be
    // freed while the activity object still exists.
    target.itemRecyclerView = null;
    target.tv_ordernumber = null;
    target.tv_state = null;
    target.tv_states = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_address = null;
    target.tv_3 = null;
    target.tv_username = null;
    target.tv_close_time = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_payType = null;
    target.tv_useraddress = null;
    target.tv_creatTime = null;
    target.tv_refundtime = null;
    target.refund_money = null;
    target.tv_refundReason = null;
    target.ll_Receiving = null;
    target.ll_refund = null;
    target.ll_address = null;
    target.ll_shouhuo = null;
    target.ll_shouhuos = null;
    target.rl_paytime = null;
    target.rl_delivertime = null;
    target.rl_Clinchtime = null;

    // Removing the listener breaks the link from the view back to the activity, which the
    // anonymous listener holds.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
