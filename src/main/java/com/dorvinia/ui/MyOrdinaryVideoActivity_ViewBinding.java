/*
 * Binds MyOrdinaryVideoActivity's four view fields to views found by id in its layout and clears
 * them again on unbind. This runs on top of whatever BaseActivity_ViewBinding binds, which the
 * super calls handle first on bind and last on unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class MyOrdinaryVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrdinaryVideoActivity target;

  public MyOrdinaryVideoActivity_ViewBinding(MyOrdinaryVideoActivity target) {
    // With no explicit view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrdinaryVideoActivity_ViewBinding(MyOrdinaryVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayer.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrdinaryVideoActivity target = this.target;
    // A second unbind throws because target was already cleared. The fields are nulled before the
    // base class unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.img_head = null;
    target.ll_l1 = null;
    target.tv_teacher_name = null;

    super.unbind();
  }
}
