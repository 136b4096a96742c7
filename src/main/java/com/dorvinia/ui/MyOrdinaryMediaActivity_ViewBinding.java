/*
 * Looks up the media activity's video view, toggle button and two labels by id in the given root,
 * checks each view's type and stores it in the matching activity field. unbind may run only once:
 * it nulls those four fields and then hands off to the base binding.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class MyOrdinaryMediaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrdinaryMediaActivity target;

  public MyOrdinaryMediaActivity_ViewBinding(MyOrdinaryMediaActivity target) {
    // Searches the whole activity window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrdinaryMediaActivity_ViewBinding(MyOrdinaryMediaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrdinaryMediaActivity target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.img_btn = null;
    target.tv_title = null;
    target.tv_teacher_name = null;

    // Runs last, so the base activity's bindings are released after this class's bindings.
    super.unbind();
  }
}
