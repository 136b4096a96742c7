/*
 * Wires ShoppingTrolleyActivity's view fields to views found in a source layout, and routes taps
 * on the select-all checkbox and the next button to the activity's onClick. The constructor looks
 * up each required view by id and casts it to the field's type. unbind later clears those fields
 * and detaches the listeners. unbind may run only once, and a second call throws. The base binding
 * class handles the parent activity's views; it is set up first in the constructor and released
 * last in unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingTrolleyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which sets it to null; a null here marks the bindings as cleared.
   */
  private ShoppingTrolleyActivity target;

  /**
   * Kept so that unbind can detach the click listener; the activity's typed field is nulled
   * separately.
   */
  private View allCheckBoxView;

  private View tvNextView;

  @UiThread
  public ShoppingTrolleyActivity_ViewBinding(ShoppingTrolleyActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingTrolleyActivity_ViewBinding(final ShoppingTrolleyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'all_checkBox' and method 'onClick'");
    target.all_checkBox = Utils.castView(view, R.id.all_checkBox, "field 'all_checkBox'", CheckBox.class);
    allCheckBoxView = view;
    // The debounced listener drops rapid repeated taps instead of passing each one to onClick.
    // Both clickable views share one handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.go_pay = Utils.findRequiredViewAsType(source, R.id.go_pay, "field 'go_pay'", TextView.class);
    target.rl_l1 = Utils.findRequiredViewAsType(source, R.id.rl_l1, "field 'rl_l1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingTrolleyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.all_checkBox = null;
    target.total_price = null;
    target.go_pay = null;
    target.rl_l1 = null;
    target.tv_next = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    allCheckBoxView.setOnClickListener(null);
    allCheckBoxView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}
