/*
 * Connects MyPersonActivity's annotated fields and click handler to views in its layout, and
 * undoes this in unbind. The constructor looks up each view, throwing if one is missing, and
 * routes both rows' clicks to onViewClicked. unbind clears the activity's fields and the
 * listeners, and throws on a second call.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class MyPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPersonActivity target;

  private View rlZhanghaoView;

  private View rlNikenameView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public MyPersonActivity_ViewBinding(MyPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPersonActivity_ViewBinding(final MyPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_nikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tv_nikename'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_zhanghao, "method 'onViewClicked'");
    rlZhanghaoView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nikename, "method 'onViewClicked'");
    rlNikenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_nikename = null;

    // The two row views are kept only so their listeners can be removed here.
    rlZhanghaoView.setOnClickListener(null);
    rlZhanghaoView = null;
    rlNikenameView.setOnClickListener(null);
    rlNikenameView = null;

    super.unbind();
  }
}
