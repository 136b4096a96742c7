/*
 * Stores the activity's tv_next text view and sends clicks on tv_next and tv_return to one
 * onViewClicked method. Both clickable views are kept in private fields so unbind can remove the
 * listeners after clearing tv_next and before the base binding is released.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds SubmitSuccessActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class SubmitSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitSuccessActivity target;

  private View viewTvNext;

  /**
   * tv_return has no activity field, so this reference is the only way unbind reaches its
   * listener.
   */
  private View viewTvReturn;

  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the same view object is cast and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessActivity target = this.target;
    // A second call throws because the reference was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;

    super.unbind();
  }
}
