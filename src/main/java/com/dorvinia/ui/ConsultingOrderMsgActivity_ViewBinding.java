/*
 * Looks up thirteen views by id into the activity's fields and wires two clickable views, ll_l2
 * and tv_copy, to the activity's single onViewClicked. unbind nulls the fields, removes both
 * listeners and then runs the parent unbind. It may be called only once per binding.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds ConsultingOrderMsgActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ConsultingOrderMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which treats null as its already-unbound marker.
   */
  private ConsultingOrderMsgActivity target;

  /**
   * The ll_l2 view, which is also stored in the activity, kept here so its listener can be
   * removed.
   */
  private View viewLlL2;

  /**
   * tv_copy has no field in the activity, so this is the only reference unbind has for clearing
   * its listener.
   */
  private View viewTvCopy;

  /**
   * Roots the lookups at the window's decor view, which covers the whole activity layout.
   */
  public ConsultingOrderMsgActivity_ViewBinding(ConsultingOrderMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultingOrderMsgActivity_ViewBinding(final ConsultingOrderMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    View view;
    // A single lookup serves both the field and the click wiring. castView then checks that the
    // view is a LinearLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.ll_l2, "field 'll_l2' and method 'onViewClicked'");
    target.ll_l2 = Utils.castView(view, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    viewLlL2 = view;
    // Both listeners call the same onViewClicked, so the activity must branch on the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_servicetime = Utils.findRequiredViewAsType(source, R.id.tv_servicetime, "field 'tv_servicetime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_bingName = Utils.findRequiredViewAsType(source, R.id.tv_bingName, "field 'tv_bingName'", TextView.class);
    // Looked up only for its click, but still required: if tv_copy is missing, construction
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultingOrderMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_2 = null;
    target.img_head = null;
    target.ll_l2 = null;
    target.ll_l1 = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_ordernumber = null;
    target.tv_createTime = null;
    target.tv_name = null;
    target.tv_reset = null;
    target.tv_servicetime = null;
    target.tv_content = null;
    target.tv_bingName = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    viewLlL2.setOnClickListener(null);
    viewLlL2 = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;

    // Called last, since @CallSuper requires the parent unbind to run.
    super.unbind();
  }
}
