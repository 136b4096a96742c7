/*
 * Binds five views of PublishedActivity, including the project's ClearEditText, and makes
 * ll_zhaungtai both a field and a click source for onViewClicked. unbind nulls the five fields,
 * detaches the one listener and then runs the parent's unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

/**
 * Binds PublishedActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class PublishedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishedActivity target;

  /**
   * Listener owner for ll_zhaungtai, kept so unbind can detach it after the activity field is
   * cleared.
   */
  private View viewLlZhaungtai;

  public PublishedActivity_ViewBinding(PublishedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishedActivity_ViewBinding(final PublishedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    // ce_content must be a ClearEditText, or a subclass of it, at this id in the layout, or the
    // type check throws.
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click; the id must be spelled exactly as in the
    // layout, ll_zhaungtai.
    view = Utils.findRequiredView(source, R.id.ll_zhaungtai, "field 'll_zhaungtai' and method 'onViewClicked'");
    target.ll_zhaungtai = Utils.castView(view, R.id.ll_zhaungtai, "field 'll_zhaungtai'", LinearLayout.class);
    viewLlZhaungtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_1 = null;
    target.ce_content = null;
    target.ll_zhaungtai = null;
    target.tv_text = null;
    target.mRecyclerView = null;

    // Detaching the click listener drops its captured reference to the activity.
    viewLlZhaungtai.setOnClickListener(null);
    viewLlZhaungtai = null;

    super.unbind();
  }
}
