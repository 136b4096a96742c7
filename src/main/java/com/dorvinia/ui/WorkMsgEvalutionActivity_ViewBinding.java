/*
 * ButterKnife binding for WorkMsgEvalutionActivity: it binds the content field and routes clicks
 * on the submit button to onViewClicked. unbind reverses both.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class WorkMsgEvalutionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkMsgEvalutionActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View tvSubmitView;

  public WorkMsgEvalutionActivity_ViewBinding(WorkMsgEvalutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkMsgEvalutionActivity_ViewBinding(final WorkMsgEvalutionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps one tap from submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkMsgEvalutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ce_content = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
