/*
 * Connects OrderSuccessActivity to its layout. tv_text and tv_next are assigned to the activity's
 * fields, and clicks on tv_next and tv_return go to onViewClicked through debouncing listeners.
 * unbind reverses this: it nulls the fields, removes both listeners and then releases the
 * superclass binding.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class OrderSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderSuccessActivity target;

  private View view2131297476;

  private View view2131297513;

  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    View view;
    // A single lookup serves both the tv_next field and its click listener; the description names
    // both uses for the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    // Throws if the view found for tv_next is not a TextView.
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSuccessActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    // Clearing the fields keeps the activity from holding views after unbind.
    target.tv_next = null;

    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;

    // Runs last because the superclass bound first.
    super.unbind();
  }
}
