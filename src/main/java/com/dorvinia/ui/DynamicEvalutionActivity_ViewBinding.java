/*
 * Connects DynamicEvalutionActivity to its layout: the constructor looks up ce_content and the
 * tv_submit view in the given root and routes tv_submit clicks through a DebouncingOnClickListener
 * to onViewClicked, and unbind undoes both.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class DynamicEvalutionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicEvalutionActivity target;

  private View tvSubmitView;

  public DynamicEvalutionActivity_ViewBinding(DynamicEvalutionActivity target) {
    // Uses the window's decor view as the root, so both ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicEvalutionActivity_ViewBinding(final DynamicEvalutionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw an exception naming the field or method given here if the id is missing
    // or the view has another type.
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // The view is kept so that unbind can remove its listener later.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicEvalutionActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ce_content = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
