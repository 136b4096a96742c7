/*
 * Assigns IntroductionFragment's annotated fields from views found in its layout and routes
 * rl_jigou clicks to onViewClicked. unbind() clears the fields and the listener again.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;

public class IntroductionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IntroductionFragment target;

  /**
   * Kept so unbind() can still detach the click listener after the field itself is nulled.
   */
  private View rlJigouView;

  public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
    // The base class binding runs first.
    super(target, source);

    this.target = target;

    // Each lookup fails, quoting its description text, if the id is missing or the view has
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_organizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tv_organizationname'", TextView.class);
    target.tv_shanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tv_shanchang'", TextView.class);
    target.ll_alow = Utils.findRequiredViewAsType(source, R.id.ll_alow, "field 'll_alow'", LinearLayout.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_jigou, "field 'rl_jigou' and method 'onViewClicked'");
    target.rl_jigou = Utils.castView(view, R.id.rl_jigou, "field 'rl_jigou'", RelativeLayout.class);
    rlJigouView = view;
    // DebouncingOnClickListener drops a click that comes right after another, then forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind() throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.img_head = null;
    target.tv_organizationname = null;
    target.tv_shanchang = null;
    target.ll_alow = null;
    target.ll_l1 = null;
    target.rl_jigou = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    rlJigouView.setOnClickListener(null);
    rlJigouView = null;

    super.unbind();
  }
}
