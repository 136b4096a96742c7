/*
 * Binds the activity's image button, next label and phone label, and routes taps on the image
 * button and next label to one onViewClicked, so that method must compare the passed view. Only
 * the phone label has no listener. Unbind nulls the three fields, removes both listeners and calls
 * the base unbind last.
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
 * Binds CancelAccountActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class CancelAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CancelAccountActivity target;

  /**
   * Holds the image button's view so its listener can be removed after img_btn is nulled.
   */
  private View viewImgBtn;

  private View viewTvNext;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found as a plain view, then cast, so one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onViewClicked'");
    target.img_btn = Utils.castView(view, R.id.img_btn, "field 'img_btn'", ImageView.class);
    viewImgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_btn = null;
    target.tv_next = null;
    target.tv_phone = null;

    // Each listener captures the activity, so leaving it attached would keep the activity
    // reachable from its views.
    viewImgBtn.setOnClickListener(null);
    viewImgBtn = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
