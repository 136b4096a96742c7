/*
 * Binds CompeteActivity's tab layout and the header row to their layout views by id. unbind clears
 * both fields once and throws on a second call. The base binding is made before these fields and
 * released after them.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class CompeteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompeteActivity target;

  public CompeteActivity_ViewBinding(CompeteActivity target) {
    // The search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompeteActivity_ViewBinding(CompeteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.ll_SuretyOrderList = Utils.findRequiredViewAsType(source, R.id.ll_SuretyOrderList, "field 'll_SuretyOrderList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompeteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.ll_SuretyOrderList = null;

    super.unbind();
  }
}
