/*
 * Connects the order detail activity's fields to its layout views and routes clicks on the copy
 * view to the activity's onViewClicked. The constructor looks up each required view by id, checks
 * its type and stores it in the matching activity field. It then attaches a debounced click
 * listener to the copy view. unbind must be called at most once, after construction: it clears
 * every bound field, detaches the copy listener, and then lets the base binding clear its own
 * fields.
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

public class MyOrderMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; a null value marks the bindings as already cleared.
   */
  private MyOrderMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View tvCopyView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * layout.
   */
  public MyOrderMsgActivity_ViewBinding(MyOrderMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderMsgActivity_ViewBinding(final MyOrderMsgActivity target, View source) {
    // The base binding runs first, so the base activity's own fields are bound before this class
    // binds its fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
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
    // No cast is needed here because the view is only used to attach a listener; the text names
    // the target method for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the reference into a local first, so the cleared-state check and the field clearing
    // below use the same activity.
    MyOrderMsgActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later access to them throws
    // NullPointerException.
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

    // The anonymous listener captures the activity, so it is detached to stop the view from
    // keeping the activity reachable.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // Called last, so the base class's fields are released only after this class's fields.
    super.unbind();
  }
}
