/*
 * ButterKnife binding that finds the five views of TrainingSuccessActivity's layout, assigns them
 * to its fields, and clears them again in unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class TrainingSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrainingSuccessActivity target;

  public TrainingSuccessActivity_ViewBinding(TrainingSuccessActivity target) {
    // Uses the window's decor view as the root, so it only works after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingSuccessActivity_ViewBinding(TrainingSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.rl_baocun = Utils.findRequiredViewAsType(source, R.id.rl_baocun, "field 'rl_baocun'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrainingSuccessActivity target = this.target;
    // Unbinding is allowed once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_baocun = null;
    target.ll_share = null;
    target.tv_name = null;
    target.img_backet = null;
    target.img_right = null;

    super.unbind();
  }
}
