/*
 * Copies a CommonTabLayout, three LinearLayouts and two TextViews from the inflated source into
 * TeacherAttendFragment's fields, and routes clicks on tv_next to onViewClicked. Unbind nulls all
 * six fields, removes that listener, and hands off to the base binding last.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds TeacherAttendFragment's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class TeacherAttendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherAttendFragment target;

  /**
   * Held only so that unbind can detach the tv_next listener, which captures the fragment.
   */
  private View viewTvNext;

  public TeacherAttendFragment_ViewBinding(final TeacherAttendFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The error
    // names the field from the quoted text.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.ll_l3 = Utils.findRequiredViewAsType(source, R.id.ll_l3, "field 'll_l3'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    // The listener is debounced, so a second click that arrives before it re-enables itself on the
    // main thread does not reach onViewClicked.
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
    TeacherAttendFragment target = this.target;
    // Unbinding twice throws here, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.ll_l1 = null;
    target.ll_l2 = null;
    target.ll_l3 = null;
    target.tv_title = null;
    target.tv_text = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
