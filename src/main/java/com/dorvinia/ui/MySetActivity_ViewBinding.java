/*
 * Binds MySetActivity's three view fields and wires six views to its onViewClicked handler, then
 * reverses all of it in unbind. Each lookup throws if the layout lacks the id, and the message
 * text names the field or method that needed it. The six click views are held in fields so unbind
 * can detach their listeners. target is cleared first, so a second unbind throws.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class MySetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MySetActivity target;

  private View rlZhanghaoView;

  private View tvExitView;

  private View rlPhoneView;

  private View rlHuancunView;

  private View rlVersionView;

  private View rlAboutView;

  /**
   * Convenience form that binds against the activity window's decor view.
   */
  public MySetActivity_ViewBinding(MySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySetActivity_ViewBinding(final MySetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tv_huancun'", TextView.class);
    target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
    View view;
    // rl_zhanghao is both a bound field and a click source, so the one lookup is cast to
    // RelativeLayout for the field and is also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_zhanghao, "field 'rl_zhanghao' and method 'onViewClicked'");
    target.rl_zhanghao = Utils.castView(view, R.id.rl_zhanghao, "field 'rl_zhanghao'", RelativeLayout.class);
    rlZhanghaoView = view;
    // Every listener is a DebouncingOnClickListener, which suppresses rapid repeated clicks before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huancun, "method 'onViewClicked'");
    rlHuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners. The base class is unbound last, after this class has
    // released its own views.
    target.tv_huancun = null;
    target.tv_banben = null;
    target.rl_zhanghao = null;

    rlZhanghaoView.setOnClickListener(null);
    rlZhanghaoView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlHuancunView.setOnClickListener(null);
    rlHuancunView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;

    super.unbind();
  }
}
