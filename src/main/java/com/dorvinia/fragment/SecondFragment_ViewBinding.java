/*
 * Copies two recycler views and a refresh layout from the inflated source into SecondFragment's
 * fields, and routes clicks on the ll_serch view to its onViewClicked. Unbind nulls those fields,
 * detaches that listener, and then lets the base binding tear down.
 */
package com.dorvinia.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SecondFragment's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class SecondFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SecondFragment target;

  /**
   * Kept so that unbind can detach the click listener, which holds the fragment through its
   * captured target.
   */
  private View viewLlSerch;

  /**
   * target is final so that the anonymous listener below can capture it.
   */
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_serch, "method 'onViewClicked'");
    viewLlSerch = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked only once.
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
    SecondFragment target = this.target;
    // A second unbind throws here, because this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView_teacher = null;
    target.mSmartRefreshLayout = null;

    viewLlSerch.setOnClickListener(null);
    viewLlSerch = null;

    super.unbind();
  }
}
