/*
 * Binds two lists and the next label of the activity, with the label's taps routed through a
 * debouncing listener to onViewClicked. Unbind first marks the binding spent, then clears the
 * fields, the listener and finally the base binding.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds ChooseFieldActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ChooseFieldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseFieldActivity target;

  /**
   * Same view as tv_next, kept apart so its listener can still be removed after that field is
   * nulled.
   */
  private View viewTvNext;

  public ChooseFieldActivity_ViewBinding(ChooseFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFieldActivity_ViewBinding(final ChooseFieldActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // Filters rapid repeat taps, so one double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the label; a missing list id is reported only once the label lookup has passed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;
    target.tv_next = null;
    target.mRecyclerView = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
