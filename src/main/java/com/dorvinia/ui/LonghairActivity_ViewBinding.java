/*
 * Connects LonghairActivity's annotated view fields and its click handler to the inflated layout.
 * The constructor finds each required view under the source view, casts it and writes it into the
 * activity's field. For the four clickable ids it installs a debouncing listener that forwards to
 * onViewClicked. It keeps those four views so that unbind can remove their listeners and null the
 * activity's fields, and unbind may run only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class LonghairActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private LonghairActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View tvEvaluationView;
  private View imgGuanzhuView;
  private View llSubscribeView;
  private View imgShareView;

  /**
   * Uses the window's decor view as the root from which every id is looked up.
   */
  public LonghairActivity_ViewBinding(LonghairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LonghairActivity_ViewBinding(final LonghairActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the error raised when the id is missing or has the
    // wrong type.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tv_evaluation' and method 'onViewClicked'");
    target.tv_evaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
    tvEvaluationView = view;
    // The debouncing listener passes clicks on to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_guanzhu, "field 'img_guanzhu' and method 'onViewClicked'");
    target.img_guanzhu = Utils.castView(view, R.id.img_guanzhu, "field 'img_guanzhu'", ImageView.class);
    imgGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subscribe, "field 'll_subscribe' and method 'onViewClicked'");
    target.ll_subscribe = Utils.castView(view, R.id.ll_subscribe, "field 'll_subscribe'", LinearLayout.class);
    llSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_share has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LonghairActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_evaluation = null;
    target.tv_fensi = null;
    target.tv_zixun = null;
    target.tv_price = null;
    target.img_logo = null;
    target.img_guanzhu = null;
    target.ll_subscribe = null;

    // Removing each listener drops the anonymous listeners' hold on the activity.
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
    imgGuanzhuView.setOnClickListener(null);
    imgGuanzhuView = null;
    llSubscribeView.setOnClickListener(null);
    llSubscribeView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;

    // The base class clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
