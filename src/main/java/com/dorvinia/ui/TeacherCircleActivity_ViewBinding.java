/*
 * Binds six activity fields under a root view, two of them clickable: ll_voice and tv_next both
 * forward clicks to onViewClicked, which receives the tapped view. Unbind nulls the six fields,
 * removes both listeners through the private view references, and then hands off to the base
 * binding. Construction must happen once the layout is set, and unbind once per instance.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

/**
 * Binds TeacherCircleActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class TeacherCircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherCircleActivity target;

  private View viewLlVoice;

  private View viewTvNext;

  public TeacherCircleActivity_ViewBinding(TeacherCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCircleActivity_ViewBinding(final TeacherCircleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onViewClicked'");
    // The view under ll_voice must be a RelativeLayout; any other type makes castView throw,
    // naming the field.
    target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", RelativeLayout.class);
    viewLlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ce_content is the project's ClearEditText type, checked by class like the platform views.
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", ClearEditText.class);
    target.ll_teacher_voice = Utils.findRequiredViewAsType(source, R.id.ll_teacher_voice, "field 'll_teacher_voice'", LinearLayout.class);
    target.tv_shichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tv_shichang'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // tv_next is only clickable: no activity field receives it, so viewTvNext holds the sole
    // reference used by unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    TeacherCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity does not hold views past
    // unbind.
    target.mRecyclerView = null;
    target.ll_voice = null;
    target.ce_content = null;
    target.ll_teacher_voice = null;
    target.tv_shichang = null;
    target.tv_status = null;

    viewLlVoice.setOnClickListener(null);
    viewLlVoice = null;
    // Removing the listener releases the anonymous object that captured the activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
