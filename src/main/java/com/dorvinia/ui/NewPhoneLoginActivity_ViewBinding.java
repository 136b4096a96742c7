/*
 * Binds ce_phone and tv_next to NewPhoneLoginActivity and routes debounced tv_next clicks to
 * onViewClicked. unbind clears both fields and the listener, and may run only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

public class NewPhoneLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewPhoneLoginActivity target;

  private View tvNextView;

  public NewPhoneLoginActivity_ViewBinding(NewPhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source; tv_next is both a field and a
   * click target, so the raw view is kept for unbinding.
   */
  public NewPhoneLoginActivity_ViewBinding(final NewPhoneLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPhoneLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    this.target = null;

    target.ce_phone = null;
    target.tv_next = null;

    // Detaching the listener drops its reference to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
