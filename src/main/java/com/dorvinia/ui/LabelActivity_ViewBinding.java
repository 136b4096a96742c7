/*
 * Looks up a RecyclerView and two clickable views, tv_next and ll_add, into the activity's fields.
 * Both clicks go to one onViewClicked method. The view references kept here let unbind remove
 * those listeners after it has cleared the activity's fields.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds LabelActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class LabelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LabelActivity target;

  /**
   * The same view as the activity's tv_next, kept so the listener can be detached after that field
   * is nulled.
   */
  private View viewTvNext;

  private View viewLlAdd;

  /**
   * Binds against the decor view, so setContentView must already have run.
   */
  public LabelActivity_ViewBinding(LabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable view is reused for ll_add; the tv_next view stays reachable through
    // viewTvNext.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onViewClicked'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    viewLlAdd = view;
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
    LabelActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_next = null;
    target.ll_add = null;

    // Listeners are cleared only after the fields, using the references this binding still holds.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;

    super.unbind();
  }
}
