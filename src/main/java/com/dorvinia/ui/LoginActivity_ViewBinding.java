/*
 * Connects LoginActivity's views to its fields and routes their clicks to onViewClicked. The
 * constructor looks up each required id in the source tree and casts it to the field's type. It
 * attaches debounced listeners to the five clickable fields and to ll_xieyi, while ce_phone is
 * bound without a listener. unbind clears the fields and listeners and may run only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null as the already-cleared marker.
   */
  private LoginActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener; ll_xieyi has no target field, so
   * its only reference is held here.
   */
  private View view7f090524;

  private View view7f090509;

  private View view7f090457;

  private View view7f090279;

  private View view7f0904c4;

  private View view7f0901b6;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the view is not a TextView, so a mismatched layout shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    view7f090524 = view;
    // Debouncing stops a rapid double tap from calling onViewClicked twice, which would otherwise,
    // for example, start PhoneCodeActivity two times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onViewClicked'");
    target.tv_text = Utils.castView(view, R.id.tv_text, "field 'tv_text'", TextView.class);
    view7f090509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tv_account' and method 'onViewClicked'");
    target.tv_account = Utils.castView(view, R.id.tv_account, "field 'tv_account'", TextView.class);
    view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onViewClicked'");
    target.img_btn = Utils.castView(view, R.id.img_btn, "field 'img_btn'", ImageView.class);
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_xieyi is bound for clicks only; onViewClicked treats it like img_btn and tv_xieyi and
    // toggles the agreement tick.
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'onViewClicked'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_xieyi = null;
    target.tv_text = null;
    target.tv_account = null;
    target.ce_phone = null;
    target.img_btn = null;
    target.tv_next = null;

    // Listeners are detached so the views stop holding target through the anonymous listeners.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f090509.setOnClickListener(null);
    view7f090509 = null;
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
