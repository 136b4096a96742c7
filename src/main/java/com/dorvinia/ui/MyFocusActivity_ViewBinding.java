/*
 * Binds the tab layout into MyFocusActivity's mCommonTabLayout field and clears that field again
 * on unbind.
 */
package com.dorvinia.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class MyFocusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFocusActivity target;

  /**
   * Uses the window's decor view as the root that is searched for the bound view.
   */
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MyFocusActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;

    super.unbind();
  }
}
