/*
 * Assigns TeacherOrgSynopsisActivity's three views from the layout by id and reverses that on
 * unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class TeacherOrgSynopsisActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherOrgSynopsisActivity target;

  /**
   * The single-argument form roots the lookup at the activity window's decor view.
   */
  public TeacherOrgSynopsisActivity_ViewBinding(TeacherOrgSynopsisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherOrgSynopsisActivity_ViewBinding(TeacherOrgSynopsisActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming its field in the message, when the id is absent.
    target.tv_goodatLabel = Utils.findRequiredViewAsType(source, R.id.tv_goodatLabel, "field 'tv_goodatLabel'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherOrgSynopsisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so a repeated unbind fails fast instead of nulling the
    // fields twice.
    this.target = null;

    target.tv_goodatLabel = null;
    target.tv_text = null;
    target.ll_l1 = null;

    super.unbind();
  }
}
