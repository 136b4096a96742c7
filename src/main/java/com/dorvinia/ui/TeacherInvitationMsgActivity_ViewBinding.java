/*
 * Binds eleven activity fields: eight text views, a RecyclerView and two linear layouts. No
 * listeners are attached here, so clicks on tv_next, tv_agree or tv_jujue do nothing unless the
 * activity sets handlers itself. Unbind nulls all eleven fields in the same order and then calls
 * the base unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds TeacherInvitationMsgActivity's annotated views to its layout, and releases them in unbind.
 */
public class TeacherInvitationMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherInvitationMsgActivity target;

  public TeacherInvitationMsgActivity_ViewBinding(TeacherInvitationMsgActivity target) {
    // Uses the decor view as root; call only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherInvitationMsgActivity_ViewBinding(TeacherInvitationMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong type, so a layout mismatch fails at bind time rather than at first use.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.shop_fencheng = Utils.findRequiredViewAsType(source, R.id.shop_fencheng, "field 'shop_fencheng'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_jujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tv_jujue'", TextView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInvitationMsgActivity target = this.target;
    // Guards against a second unbind, since the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's assignments one for one, or a view stays referenced
    // after unbind.
    target.tv_name = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_zixun = null;
    target.shop_fencheng = null;
    target.mRecyclerView = null;
    target.tv_next = null;
    target.tv_agree = null;
    target.tv_jujue = null;
    target.ll_l1 = null;
    target.ll_l2 = null;

    super.unbind();
  }
}
