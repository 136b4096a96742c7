/*
 * Binds MyAboutActivity's views for ButterKnife. The constructor finds tv_phone and the three
 * clickable rows in the source view. Each row's clicks go through a DebouncingOnClickListener to
 * target.onViewClicked. The row views are kept in fields so unbind can detach their listeners and
 * drop every reference, and unbind may run only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class MyAboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAboutActivity target;

  private View zhengceView;

  private View xieyiView;

  private View jingpaiView;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    // With no source given, the window's decor view is the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MyAboutActivity_ViewBinding(final MyAboutActivity target, View source) {
    // The base activity's own views are bound before this screen's.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequired helpers throw if the id is missing, using the quoted field or
    // method name in the message.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_zhengce, "method 'onViewClicked'");
    zhengceView = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jingpai, "method 'onViewClicked'");
    jingpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAboutActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;

    // Removing each listener drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    zhengceView.setOnClickListener(null);
    zhengceView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    jingpaiView.setOnClickListener(null);
    jingpaiView = null;

    // The base class releases its bindings last, after this screen's own.
    super.unbind();
  }
}
