/*
 * Binds the activity's input, message container and tab layout fields under a root view and sends
 * clicks on the left image to onViewClicked. Unbind releases the fields, detaches the listener
 * kept in viewImgLeft, then lets the base binding release its own references.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds SerchMsgActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class SerchMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SerchMsgActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View viewImgLeft;

  public SerchMsgActivity_ViewBinding(SerchMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener captures it and keeps calling into the activity
   * until unbind detaches it.
   */
  public SerchMsgActivity_ViewBinding(final SerchMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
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
    SerchMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail at the null check.
    this.target = null;

    target.et_name = null;
    target.ll_msg = null;
    target.mCommonTabLayout = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;

    super.unbind();
  }
}
