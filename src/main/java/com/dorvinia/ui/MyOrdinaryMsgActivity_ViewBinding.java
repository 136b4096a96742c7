/*
 * Wires eight views of MyOrdinaryMsgActivity from an inflated layout into that activity's fields,
 * and reverses the wiring in unbind. The constructor runs the parent binding, keeps the activity,
 * then assigns each field by id. unbind drops the kept activity, nulls the same eight fields and
 * then runs the parent's unbind, so it can succeed only once per binding.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds MyOrdinaryMsgActivity's annotated views to its layout, and releases them in unbind.
 */
public class MyOrdinaryMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrdinaryMsgActivity target;

  public MyOrdinaryMsgActivity_ViewBinding(MyOrdinaryMsgActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrdinaryMsgActivity_ViewBinding(MyOrdinaryMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
    // holds another widget type, so a layout change fails here rather than at first use.
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.tv_courseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tv_courseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdinaryMsgActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_backet = null;
    target.tv_name = null;
    target.tv_text = null;
    target.mRecyclerView = null;
    target.tv_return = null;
    target.ll_return = null;
    target.ll_home = null;
    target.tv_courseNum = null;

    super.unbind();
  }
}
