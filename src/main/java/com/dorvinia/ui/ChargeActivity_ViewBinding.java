/*
 * Binds ChargeActivity's views on top of the base binding: the constructor finds each required
 * view in the source tree and stores most of them in the activity's fields. It routes five views
 * through debouncing click listeners to the single onViewClicked method. unbind undoes all of
 * this, and it may run only once, because it clears the target first and throws on a second call.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class ChargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind, where null becomes the sign that the bindings are already cleared.
   */
  private ChargeActivity target;

  /**
   * These five view references exist only so unbind can detach their listeners; tv_phone and
   * rl_btn2 have no activity field, so these are their only handles.
   */
  private View tvSubmitView;

  private View imgDeleteView;

  private View imgAddView;

  private View tvPhoneView;

  private View rlBtn2View;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // With no explicit root, every lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    // The base binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_joins = Utils.findRequiredViewAsType(source, R.id.tv_joins, "field 'tv_joins'", TextView.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // The debouncing wrapper drops rapid repeat taps, and every listener forwards the tapped view,
    // so onViewClicked must tell the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onViewClicked'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn2, "method 'onViewClicked'");
    rlBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_minute = null;
    target.tv_joins = null;
    target.tv_submit = null;
    target.img_delete = null;
    target.img_add = null;
    target.et_price = null;

    // The views drop their anonymous listeners, which capture the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    rlBtn2View.setOnClickListener(null);
    rlBtn2View = null;

    // The base unbind runs last, the reverse of the constructor order.
    super.unbind();
  }
}
