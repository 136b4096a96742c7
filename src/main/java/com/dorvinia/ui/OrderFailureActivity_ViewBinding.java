/*
 * Connects OrderFailureActivity to its layout. It looks up the text view for the activity's
 * tv_text field and sends clicks on tv_next and tv_return to onViewClicked through debouncing
 * listeners. Both clickable views are kept in fields so unbind can detach their listeners.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class OrderFailureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderFailureActivity target;

  private View view2131297476;

  private View view2131297513;

  public OrderFailureActivity_ViewBinding(OrderFailureActivity target) {
    // With no explicit root, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderFailureActivity_ViewBinding(final OrderFailureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.tv_text is missing or is not a TextView; the description string appears in
    // that error.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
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
    OrderFailureActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;

    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;

    // The superclass bound first in the constructor, so it is released last.
    super.unbind();
  }
}
