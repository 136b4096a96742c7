/*
 * Connects TeacherPersonActivity's annotated fields to the views in its layout and routes their
 * clicks. The one-argument constructor binds against the window's decor view. The two-argument one
 * looks up each view by id, stores ten of them in the activity, and attaches debouncing listeners
 * to five rows that all forward to onViewClicked. unbind reverses this and may be called only
 * once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class TeacherPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind clears it and uses it to detect a second call.
   */
  private TeacherPersonActivity target;

  /**
   * Listener views are kept so unbind can detach them, including rl_lingyu and rl_shanchang, which
   * have no activity field.
   */
  private View rlJianjieView;

  private View rlZhanghaoView;

  private View rlNikenameView;

  private View rlLingyuView;

  private View rlShanchangView;

  public TeacherPersonActivity_ViewBinding(TeacherPersonActivity target) {
    // Uses the decor view as root so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherPersonActivity_ViewBinding(final TeacherPersonActivity target, View source) {
    // The base binding binds the parent class's fields first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.img_jiantou = Utils.findRequiredViewAsType(source, R.id.img_jiantou, "field 'img_jiantou'", ImageView.class);
    target.tv_nikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tv_nikename'", TextView.class);
    target.ll_bootm = Utils.findRequiredViewAsType(source, R.id.ll_bootm, "field 'll_bootm'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_jianjie, "field 'rl_jianjie' and method 'onViewClicked'");
    target.rl_jianjie = Utils.castView(view, R.id.rl_jianjie, "field 'rl_jianjie'", RelativeLayout.class);
    rlJianjieView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.tv_lingyu = Utils.findRequiredViewAsType(source, R.id.tv_lingyu, "field 'tv_lingyu'", TextView.class);
    target.tv_shanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tv_shanchang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhanghao, "field 'rl_zhanghao' and method 'onViewClicked'");
    target.rl_zhanghao = Utils.castView(view, R.id.rl_zhanghao, "field 'rl_zhanghao'", RelativeLayout.class);
    rlZhanghaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nikename, "field 'rl_nikename' and method 'onViewClicked'");
    target.rl_nikename = Utils.castView(view, R.id.rl_nikename, "field 'rl_nikename'", RelativeLayout.class);
    rlNikenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.rl_lingyu, "method 'onViewClicked'");
    rlLingyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shanchang, "method 'onViewClicked'");
    rlShanchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherPersonActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.img_jiantou = null;
    target.tv_nikename = null;
    target.ll_bootm = null;
    target.rl_jianjie = null;
    target.view_1 = null;
    target.tv_lingyu = null;
    target.tv_shanchang = null;
    target.rl_zhanghao = null;
    target.rl_nikename = null;

    rlJianjieView.setOnClickListener(null);
    rlJianjieView = null;
    rlZhanghaoView.setOnClickListener(null);
    rlZhanghaoView = null;
    rlNikenameView.setOnClickListener(null);
    rlNikenameView = null;
    rlLingyuView.setOnClickListener(null);
    rlLingyuView = null;
    rlShanchangView.setOnClickListener(null);
    rlShanchangView = null;

    // The parent's bindings are released last, after this class's own references.
    super.unbind();
  }
}
