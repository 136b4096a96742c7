/*
 * Binds the activity's list, a counting text field and the next label, and sends taps on that
 * label to onViewClicked. Unbind clears the three fields, then the label's listener, then hands
 * over to the base unbind.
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
import com.dorvinia.util.FJEditTextCount;

/**
 * Binds ConditionDescribeActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ConditionDescribeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConditionDescribeActivity target;

  /**
   * Holds the next label's view for unbind; it outlives the tv_next field, which is nulled first.
   */
  private View viewTvNext;

  public ConditionDescribeActivity_ViewBinding(ConditionDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionDescribeActivity_ViewBinding(final ConditionDescribeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The ce_content view must be an FJEditTextCount or a subclass, or binding fails.
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", FJEditTextCount.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // The anonymous listener captures target, which is why the constructor parameter is final.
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
    ConditionDescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any repeated unbind throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.ce_content = null;
    target.tv_next = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
