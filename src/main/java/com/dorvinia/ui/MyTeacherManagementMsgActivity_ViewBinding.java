/*
 * Looks up twelve views of MyTeacherManagementMsgActivity, two RecyclerViews and ten TextViews,
 * and stores them in the activity's fields; unbind sets the same twelve fields back to null. The
 * constructor must finish before the activity reads these fields. unbind clears the kept target
 * first, so it may run only once per binding and a repeat call throws.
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
 * Binds MyTeacherManagementMsgActivity's annotated views to its layout, and releases them in unbind.
 */
public class MyTeacherManagementMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTeacherManagementMsgActivity target;

  public MyTeacherManagementMsgActivity_ViewBinding(MyTeacherManagementMsgActivity target) {
    // The decor view is only a search root; the ids below must exist somewhere under it once the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeacherManagementMsgActivity_ViewBinding(MyTeacherManagementMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // The two lists are told apart only by their ids; both pass the same RecyclerView type check,
    // so swapping the ids in the layout would not fail here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_person_number = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tv_person_number'", TextView.class);
    target.tv_poor_person_number = Utils.findRequiredViewAsType(source, R.id.tv_poor_person_number, "field 'tv_poor_person_number'", TextView.class);
    target.tv_ren = Utils.findRequiredViewAsType(source, R.id.tv_ren, "field 'tv_ren'", TextView.class);
    target.tv_charen = Utils.findRequiredViewAsType(source, R.id.tv_charen, "field 'tv_charen'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.shop_fencheng = Utils.findRequiredViewAsType(source, R.id.shop_fencheng, "field 'shop_fencheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeacherManagementMsgActivity target = this.target;
    // The field is cleared before any view is nulled, so every later call sees null and throws at
    // the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView_teacher = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_zixun = null;
    target.tv_person_number = null;
    target.tv_poor_person_number = null;
    target.tv_ren = null;
    target.tv_charen = null;
    target.tv_next = null;
    target.shop_fencheng = null;

    // The parent's unbind runs last, after this class's own fields are cleared, mirroring the
    // constructor where the parent bound first.
    super.unbind();
  }
}
