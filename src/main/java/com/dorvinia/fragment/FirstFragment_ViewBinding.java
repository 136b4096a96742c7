/*
 * Wires a FirstFragment to its inflated layout. The constructor looks up each required view in
 * source, stores typed references in the fragment's fields, and attaches click listeners that all
 * forward to the fragment's single onViewClicked method. Views that only carry a listener are kept
 * in this binder's private fields so that unbind can detach them later. Each instance binds one
 * view tree and can be unbound only once.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirstFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind, where a null value marks the binding as already released and makes a second
   * call fail.
   */
  private FirstFragment target;

  /**
   * One field per clickable view, kept so unbind can remove the listener attached here. The three
   * rl_l views are also stored on the fragment; the other nine exist only in this binder.
   */
  private View rlL1View;
  private View rlL2View;
  private View rlL3View;
  private View llSerchView;
  private View llShouyeView;
  private View imgZuoyeView;
  private View imgPublishedView;
  private View llDongtaiView;
  private View tvMoreView;
  private View llZixunView;
  private View llZhipaiView;
  private View llShopView;

  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    // The base binder runs first, so the base fragment class's bindings are in place before this
    // class fills in its own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, when the id is absent from
    // source or the view has the wrong class. A layout change that drops or retypes one of these
    // views therefore fails here rather than as a later null reference.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
    target.mRecyclerView_lots = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_lots, "field 'mRecyclerView_lots'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once untyped, then cast into the
    // field. The same instance receives the listener, and the description string names both the
    // field and the method so either failure is reported clearly.
    View view = Utils.findRequiredView(source, R.id.rl_l1, "field 'rl_l1' and method 'onViewClicked'");
    target.rl_l1 = Utils.castView(view, R.id.rl_l1, "field 'rl_l1'", RelativeLayout.class);
    rlL1View = view;
    // DebouncingOnClickListener drops rapid repeated taps before calling doClick. Because every
    // listener passes only the View along, onViewClicked must tell the twelve views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_l2, "field 'rl_l2' and method 'onViewClicked'");
    target.rl_l2 = Utils.castView(view, R.id.rl_l2, "field 'rl_l2'", RelativeLayout.class);
    rlL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_l3, "field 'rl_l3' and method 'onViewClicked'");
    target.rl_l3 = Utils.castView(view, R.id.rl_l3, "field 'rl_l3'", RelativeLayout.class);
    rlL3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_shouye = Utils.findRequiredViewAsType(source, R.id.tv_shouye, "field 'tv_shouye'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    // view_1 and view_2 are bound as plain View with no cast, so the matching fragment fields are
    // typed View.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.mRecyclerView_teachers = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teachers, "field 'mRecyclerView_teachers'", RecyclerView.class);
    target.mRecyclerView_pintuan = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_pintuan, "field 'mRecyclerView_pintuan'", RecyclerView.class);
    target.mRecyclerView_xunlianying = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_xunlianying, "field 'mRecyclerView_xunlianying'", RecyclerView.class);
    // From here on the views are click targets only. The local view is reused for each lookup, so
    // the private field is unbind's only handle on each one.
    view = Utils.findRequiredView(source, R.id.ll_serch, "method 'onViewClicked'");
    llSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouye, "method 'onViewClicked'");
    llShouyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zuoye, "method 'onViewClicked'");
    imgZuoyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_published, "method 'onViewClicked'");
    imgPublishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dongtai, "method 'onViewClicked'");
    llDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun, "method 'onViewClicked'");
    llZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhipai, "method 'onViewClicked'");
    llZhipaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call fails at the null check instead of touching released views.
    FirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields drops its references into the destroyed view tree.
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView_teacher = null;
    target.mRecyclerView_lots = null;
    target.mSmartRefreshLayout = null;
    target.ll_l1 = null;
    target.rl_l1 = null;
    target.rl_l2 = null;
    target.rl_l3 = null;
    target.ll_l2 = null;
    target.tv_name = null;
    target.tv_shouye = null;
    target.tv_dongtai = null;
    target.view_1 = null;
    target.view_2 = null;
    target.mRecyclerView_teachers = null;
    target.mRecyclerView_pintuan = null;
    target.mRecyclerView_xunlianying = null;

    // Each anonymous listener captures target, so a listener left attached would keep the fragment
    // reachable from the view tree; every listener is removed before its reference is dropped.
    rlL1View.setOnClickListener(null);
    rlL1View = null;
    rlL2View.setOnClickListener(null);
    rlL2View = null;
    rlL3View.setOnClickListener(null);
    rlL3View = null;
    llSerchView.setOnClickListener(null);
    llSerchView = null;
    llShouyeView.setOnClickListener(null);
    llShouyeView = null;
    imgZuoyeView.setOnClickListener(null);
    imgZuoyeView = null;
    imgPublishedView.setOnClickListener(null);
    imgPublishedView = null;
    llDongtaiView.setOnClickListener(null);
    llDongtaiView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llZixunView.setOnClickListener(null);
    llZixunView = null;
    llZhipaiView.setOnClickListener(null);
    llZhipaiView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;

    // The base class's bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
