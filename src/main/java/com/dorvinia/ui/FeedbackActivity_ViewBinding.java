/*
 * Looks up five views by id: two RecyclerViews, two input fields and tv_submit. tv_submit also
 * gets a debounced listener that calls onViewClicked. unbind undoes every assignment, removes the
 * listener and finally calls the parent unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

/**
 * Binds FeedbackActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View viewTvSubmit;

  /**
   * The root is the window's decor view, which is valid only once the layout has been set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", EditText.class);
    // The layout must hold a ClearEditText at ce_content; a plain EditText there makes the type
    // check throw.
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread. Two clicks in that gap reach onViewClicked only once.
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
    FeedbackActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tabRecyclerView = null;
    target.ce_phone = null;
    target.ce_content = null;
    target.tv_submit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    super.unbind();
  }
}
