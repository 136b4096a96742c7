/*
 * Connects TeacherLoginActivity's annotated fields and its onViewClicked handler to the views in a
 * layout. The constructor looks up each id in source, assigns the typed view to the target field,
 * and for five clickable ids attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * Those five views are kept in fields so unbind can detach their listeners. unbind then clears
 * everything once and calls the base class unbind.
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

public class TeacherLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings have already been
   * released.
   */
  private TeacherLoginActivity target;

  private View tvXieyiView;

  private View tvTextView;

  private View imgBtnView;

  private View tvNextView;

  private View llXieyiView;

  public TeacherLoginActivity_ViewBinding(TeacherLoginActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherLoginActivity_ViewBinding(final TeacherLoginActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    tvXieyiView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onViewClicked'");
    target.tv_text = Utils.castView(view, R.id.tv_text, "field 'tv_text'", TextView.class);
    tvTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ce_phone and tv_text_1 are bound only as fields and get no click listener.
    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onViewClicked'");
    target.img_btn = Utils.castView(view, R.id.img_btn, "field 'img_btn'", ImageView.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tv_text_1'", TextView.class);
    // ll_xieyi has no target field; only its click is forwarded, and the view is kept in
    // llXieyiView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'onViewClicked'");
    llXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherLoginActivity target = this.target;
    // A second call throws. Clearing target first ensures the fields and listeners below are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_xieyi = null;
    target.tv_text = null;
    target.ce_phone = null;
    target.img_btn = null;
    target.tv_next = null;
    target.tv_text_1 = null;

    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llXieyiView.setOnClickListener(null);
    llXieyiView = null;

    // The base unbind runs last, so the base class's bindings are cleared after this class's.
    super.unbind();
  }
}
