/*
 * Fills UserConditionDescribeActivity's text field and recycler view field from the layout, and
 * sets both back to null in unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds UserConditionDescribeActivity's annotated views to its layout, and releases them in unbind.
 */
public class UserConditionDescribeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserConditionDescribeActivity target;

  public UserConditionDescribeActivity_ViewBinding(UserConditionDescribeActivity target) {
    // Searches the window's decor view, so the activity must already have set its content.
    this(target, target.getWindow().getDecorView());
  }

  public UserConditionDescribeActivity_ViewBinding(UserConditionDescribeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field and the id both keep the spelling tv_bignqingmsg. Renaming one without the other
    // makes this lookup throw at bind time.
    target.tv_bignqingmsg = Utils.findRequiredViewAsType(source, R.id.tv_bignqingmsg, "field 'tv_bignqingmsg'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConditionDescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail at once.
    this.target = null;

    target.tv_bignqingmsg = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
