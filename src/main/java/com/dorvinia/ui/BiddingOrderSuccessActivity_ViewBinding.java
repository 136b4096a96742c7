/*
 * Binds the views of BiddingOrderSuccessActivity: the constructor looks up tv_text and attaches
 * debouncing click listeners on tv_next and tv_return that both call onViewClicked, and unbind
 * clears each of these again before the base class unbinds.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class BiddingOrderSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BiddingOrderSuccessActivity target;

  private View tvNextView;

  private View tvReturnView;

  public BiddingOrderSuccessActivity_ViewBinding(BiddingOrderSuccessActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingOrderSuccessActivity_ViewBinding(final BiddingOrderSuccessActivity target,
      View source) {
    // The superclass binds its own views before this class binds the ones above.
    super(target, source);

    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    View view;
    // The click views are kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingOrderSuccessActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;

    super.unbind();
  }
}
