/*
 * Wires InstitutionsActivity's layout to its fields and click handler. The constructor looks up
 * each required view by id in the source tree and assigns it to the matching field on the target.
 * It also attaches debounced listeners to img_guanzhu and img_share, and both forward clicks to
 * target.onViewClicked. unbind reverses this work and may run only once, after the views are no
 * longer needed.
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

public class InstitutionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind, which sets it to null; a null here marks the bindings as
   * already cleared.
   */
  private InstitutionsActivity target;

  private View view7f0901bb;

  /**
   * Clicked views are kept so unbind can detach their listeners; img_share has no field on the
   * target, so this reference is its only handle.
   */
  private View view7f0901cf;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole window hierarchy.
   */
  public InstitutionsActivity_ViewBinding(InstitutionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstitutionsActivity_ViewBinding(final InstitutionsActivity target, View source) {
    // The base binding runs first, so the fields it covers are set before this class's own.
    super(target, source);

    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.tv_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
    target.ll_subscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'll_subscribe'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_laoshi = Utils.findRequiredViewAsType(source, R.id.tv_laoshi, "field 'tv_laoshi'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    View view;
    // A single lookup serves both the field and the listener, so the same View instance is cast,
    // stored in the field and given the click handler.
    view = Utils.findRequiredView(source, R.id.img_guanzhu, "field 'img_guanzhu' and method 'onViewClicked'");
    target.img_guanzhu = Utils.castView(view, R.id.img_guanzhu, "field 'img_guanzhu'", ImageView.class);
    view7f0901bb = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstitutionsActivity target = this.target;
    // Calling unbind a second time fails here instead of hitting the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.tv_evaluation = null;
    target.ll_subscribe = null;
    target.tv_name = null;
    target.img_head = null;
    target.tv_fensi = null;
    target.tv_zixun = null;
    target.tv_price = null;
    target.tv_laoshi = null;
    target.img_logo = null;
    target.img_guanzhu = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which in turn hold target.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;

    // The superclass clears its own bindings last, after this class's fields are gone.
    super.unbind();
  }
}
