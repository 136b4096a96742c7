/*
 * Binds OriginalShopActivity's refresh layout, list, sort labels and sort icon from the view tree,
 * and routes clicks on tv_1, ll_l2 and ll_serch through debounced listeners to the activity's
 * onViewClicked. The three clickable views are kept so unbind can detach their listeners. unbind
 * clears the activity fields and may run only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OriginalShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private OriginalShopActivity target;

  private View tv1View;
  private View llL2View;
  private View llSerchView;

  public OriginalShopActivity_ViewBinding(OriginalShopActivity target) {
    // Uses the window's decor view as the root, so ids are searched for across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OriginalShopActivity_ViewBinding(final OriginalShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_1 is both a field and a click target, so it is found once, cast for the field, and kept
    // for listener removal.
    View view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    // ll_l2 and ll_serch have no activity field, but their ids must still exist in the layout or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.ll_l2, "method 'onViewClicked'");
    llL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serch, "method 'onViewClicked'");
    llSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OriginalShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.img_1 = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    tv1View.setOnClickListener(null);
    tv1View = null;
    llL2View.setOnClickListener(null);
    llL2View = null;
    llSerchView.setOnClickListener(null);
    llSerchView = null;

    // Runs last, so the base bindings are released after this class's own during teardown.
    super.unbind();
  }
}
