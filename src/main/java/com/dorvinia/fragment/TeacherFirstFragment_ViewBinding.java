/*
 * Connects TeacherFirstFragment's fields to views in its inflated layout and sends clicks from
 * eleven views to target.onViewClicked. The constructor first lets the base binding fill its
 * fields, then looks up each view by id; for clickable views it attaches a
 * DebouncingOnClickListener and keeps the view in a field of this class. unbind undoes this in
 * reverse: it nulls the target's fields, removes each listener using the kept view, and finally
 * calls the base unbind. It may be called only once.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherFirstFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so that unbind can clear the fragment's fields and detect a repeated unbind.
   */
  private TeacherFirstFragment target;

  /**
   * Click-only views are not stored on the fragment, so these references are the only way unbind
   * can detect their listeners.
   */
  private View tvEvaluationView;
  private View tvBackView;
  private View tvPaibanView;
  private View imgPublishedView;
  private View llDongtaiView;
  private View llShouyeView;
  private View imNextView;
  private View imgPreView;
  private View imgXiaoxiView;
  private View rlShopView;
  private View rlLotsView;

  /**
   * target is final because every click listener below captures it.
   */
  public TeacherFirstFragment_ViewBinding(final TeacherFirstFragment target, View source) {
    // The base class binds its own fields before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_evaluation is both a field and a click target, so it is fetched as a plain View, cast for
    // the field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tv_evaluation' and method 'onViewClicked'");
    target.tv_evaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
    tvEvaluationView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_xiaoshouzhong = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshouzhong, "field 'tv_xiaoshouzhong'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_jingpaizhong = Utils.findRequiredViewAsType(source, R.id.tv_jingpaizhong, "field 'tv_jingpaizhong'", TextView.class);
    target.tv_yijiepai = Utils.findRequiredViewAsType(source, R.id.tv_yijiepai, "field 'tv_yijiepai'", TextView.class);
    target.tv_daikaipai = Utils.findRequiredViewAsType(source, R.id.tv_daikaipai, "field 'tv_daikaipai'", TextView.class);
    target.tv_daishenhe = Utils.findRequiredViewAsType(source, R.id.tv_daishenhe, "field 'tv_daishenhe'", TextView.class);
    target.tv_laoshi = Utils.findRequiredViewAsType(source, R.id.tv_laoshi, "field 'tv_laoshi'", TextView.class);
    target.tv_daishenhes = Utils.findRequiredViewAsType(source, R.id.tv_daishenhes, "field 'tv_daishenhes'", TextView.class);
    target.tv_daishangjia = Utils.findRequiredViewAsType(source, R.id.tv_daishangjia, "field 'tv_daishangjia'", TextView.class);
    target.tv_receptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_receptionNumber, "field 'tv_receptionNumber'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.img_renzheng = Utils.findRequiredViewAsType(source, R.id.img_renzheng, "field 'img_renzheng'", ImageView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.ll_dian = Utils.findRequiredViewAsType(source, R.id.ll_dian, "field 'll_dian'", LinearLayout.class);
    target.ll_quezhen = Utils.findRequiredViewAsType(source, R.id.ll_quezhen, "field 'll_quezhen'", LinearLayout.class);
    target.ll_guanli = Utils.findRequiredViewAsType(source, R.id.ll_guanli, "field 'll_guanli'", LinearLayout.class);
    target.ll_teacher_dongtai = Utils.findRequiredViewAsType(source, R.id.ll_teacher_dongtai, "field 'll_teacher_dongtai'", LinearLayout.class);
    target.tv_shouye = Utils.findRequiredViewAsType(source, R.id.tv_shouye, "field 'tv_shouye'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    // view_1 and view_2 are kept as plain View, so no type check is made.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    // The field named refreshLayout is bound to the NestedScrollView with id refreshLayout, while
    // the SmartRefreshLayout field uses id refreshLayout1.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestedScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    // The local view is reused for each click-only target; each result is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paiban, "method 'onViewClicked'");
    tvPaibanView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_shouye, "method 'onViewClicked'");
    llShouyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_next, "method 'onViewClicked'");
    imNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pre, "method 'onViewClicked'");
    imgPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xiaoxi, "method 'onViewClicked'");
    imgXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lots, "method 'onViewClicked'");
    rlLotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor's work.
   */
  @Override
  public void unbind() {
    TeacherFirstFragment target = this.target;
    // A second call finds target already null and throws rather than clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the fragment before it clears the fields.
    this.target = null;

    // Nulling each field keeps the fragment from holding views of a layout that is being
    // discarded.
    target.calendarView = null;
    target.tv_date = null;
    target.tv_name = null;
    target.tv_evaluation = null;
    target.tv_fensi = null;
    target.tv_xiaoshouzhong = null;
    target.tv_zixun = null;
    target.tv_jingpaizhong = null;
    target.tv_yijiepai = null;
    target.tv_daikaipai = null;
    target.tv_daishenhe = null;
    target.tv_laoshi = null;
    target.tv_daishenhes = null;
    target.tv_daishangjia = null;
    target.tv_receptionNumber = null;
    target.img_head = null;
    target.img_renzheng = null;
    target.ll_l1 = null;
    target.ll_l2 = null;
    target.ll_dian = null;
    target.ll_quezhen = null;
    target.ll_guanli = null;
    target.ll_teacher_dongtai = null;
    target.tv_shouye = null;
    target.tv_dongtai = null;
    target.view_1 = null;
    target.view_2 = null;
    target.refreshLayout = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView1 = null;

    // Listeners are removed so that no view keeps a reference to the fragment through its click
    // handler; every view set up in the constructor is handled here.
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvPaibanView.setOnClickListener(null);
    tvPaibanView = null;
    imgPublishedView.setOnClickListener(null);
    imgPublishedView = null;
    llDongtaiView.setOnClickListener(null);
    llDongtaiView = null;
    llShouyeView.setOnClickListener(null);
    llShouyeView = null;
    imNextView.setOnClickListener(null);
    imNextView = null;
    imgPreView.setOnClickListener(null);
    imgPreView = null;
    imgXiaoxiView.setOnClickListener(null);
    imgXiaoxiView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlLotsView.setOnClickListener(null);
    rlLotsView = null;

    // The base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
