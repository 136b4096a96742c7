/*
 * Butter Knife binding for EvaluationSuccessActivity, holding no view fields. It finds the
 * required return button, routes its clicks to onViewClicked through a debouncing listener, and
 * keeps the button so unbind can detach the listener. A missing tv_return makes construction
 * throw.
 */
package com.dorvinia.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class EvaluationSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluationSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvReturnView;

  public EvaluationSuccessActivity_ViewBinding(EvaluationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSuccessActivity_ViewBinding(final EvaluationSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    tvReturnView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps does not run the
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the listener's hold on the activity through the captured target.
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;

    super.unbind();
  }
}
