/*
 * Binds UnauthorizedActivity's picture and text fields, plus a tap handler on tv_next, which has
 * no field of its own. unbind nulls the fields and detaches the handler.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds UnauthorizedActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class UnauthorizedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnauthorizedActivity target;

  /**
   * Holds the tv_next view only so unbind can detach its listener, since the activity keeps no
   * field for this view.
   */
  private View viewTvNext;

  public UnauthorizedActivity_ViewBinding(UnauthorizedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnauthorizedActivity_ViewBinding(final UnauthorizedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    View view;
    // The message names only the method, because the view is needed for its click and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    UnauthorizedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_1 = null;
    target.tv_text = null;

    // Detaching the listener stops the view from holding a listener that refers to the activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
