/*
 * Binds the views and click handlers of MyWorkMsgActivity's layout to the activity's fields, then
 * releases them again in unbind. The constructor looks up each required view under the given root
 * and stores it in the matching activity field. It routes clicks on three views (ll_my_work,
 * tv_next, img_set) through debouncing listeners into the single target.onViewClicked, which must
 * tell them apart by view id. Calls must run in order: construct once, then unbind exactly once,
 * because a second unbind throws.
 */
package com.dorvinia.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorkMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind also treats null here as "already unbound".
   */
  private MyWorkMsgActivity target;

  /**
   * Each view with a listener is kept here only so unbind can detach that listener later.
   */
  private View llMyWorkView;

  private View tvNextView;

  private View imgSetView;

  /**
   * Searches the activity's decor view, so it finds the layout's views only after the activity's
   * content view has been set.
   */
  public MyWorkMsgActivity_ViewBinding(MyWorkMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWorkMsgActivity_ViewBinding(final MyWorkMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler: findRequiredView fetches the view,
    // castView checks its type, and the raw reference is kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.ll_my_work, "field 'll_my_work' and method 'onViewClicked'");
    target.ll_my_work = Utils.castView(view, R.id.ll_my_work, "field 'll_my_work'", LinearLayout.class);
    llMyWorkView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable step
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_come = Utils.findRequiredViewAsType(source, R.id.tv_come, "field 'tv_come'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_person_number = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tv_person_number'", TextView.class);
    target.tv_evaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluateNum, "field 'tv_evaluateNum'", TextView.class);
    target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
    target.tv_my_homeworkTime = Utils.findRequiredViewAsType(source, R.id.tv_my_homeworkTime, "field 'tv_my_homeworkTime'", TextView.class);
    target.tv_starNum = Utils.findRequiredViewAsType(source, R.id.tv_starNum, "field 'tv_starNum'", TextView.class);
    target.ll_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", LinearLayout.class);
    target.ll_dianzan = Utils.findRequiredViewAsType(source, R.id.ll_dianzan, "field 'll_dianzan'", LinearLayout.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view2, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_my_head = Utils.findRequiredViewAsType(source, R.id.img_my_head, "field 'img_my_head'", ImageView.class);
    target.mRecyclerView_img = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_img, "field 'mRecyclerView_img'", RecyclerView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.img_dianzan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'img_dianzan'", ImageView.class);
    target.mRecyclerView_head = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_head, "field 'mRecyclerView_head'", RecyclerView.class);
    target.mRecyclerView_teacher_img = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher_img, "field 'mRecyclerView_teacher_img'", RecyclerView.class);
    target.mRecyclerView_classmate = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_classmate, "field 'mRecyclerView_classmate'", RecyclerView.class);
    target.tv_teacher_homeworkTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_homeworkTime, "field 'tv_teacher_homeworkTime'", TextView.class);
    // The layout id is refreshLayout but the field is mSmartRefreshLayout; the error text quotes
    // the field name, not the id.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.ll_teacher_voice = Utils.findRequiredViewAsType(source, R.id.ll_teacher_voice, "field 'll_teacher_voice'", LinearLayout.class);
    target.ll_teacher_img = Utils.findRequiredViewAsType(source, R.id.ll_teacher_img, "field 'll_teacher_img'", LinearLayout.class);
    target.img_teacher_head = Utils.findRequiredViewAsType(source, R.id.img_teacher_head, "field 'img_teacher_head'", ImageView.class);
    target.tv_teacher_msg = Utils.findRequiredViewAsType(source, R.id.tv_teacher_msg, "field 'tv_teacher_msg'", TextView.class);
    target.tv_shichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tv_shichang'", TextView.class);
    // img_set has no field on the activity; only its click is bound, so imgSetView is the sole
    // reference to it.
    View view3 = Utils.findRequiredView(source, R.id.img_set, "method 'onViewClicked'");
    imgSetView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local, then nulls the member before clearing anything, so a repeated
    // call hits the exception instead of clearing fields twice.
    MyWorkMsgActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWebView = null;
    target.tv_title = null;
    target.ll_my_work = null;
    target.tv_come = null;
    target.tv_msg = null;
    target.tv_person_number = null;
    target.tv_evaluateNum = null;
    target.tv_my_name = null;
    target.tv_my_homeworkTime = null;
    target.tv_starNum = null;
    target.ll_evaluation = null;
    target.ll_dianzan = null;
    target.tv_next = null;
    target.img_my_head = null;
    target.mRecyclerView_img = null;
    target.tv_teacher_name = null;
    target.img_dianzan = null;
    target.mRecyclerView_head = null;
    target.mRecyclerView_teacher_img = null;
    target.mRecyclerView_classmate = null;
    target.tv_teacher_homeworkTime = null;
    target.mSmartRefreshLayout = null;
    target.ll_teacher = null;
    target.ll_teacher_voice = null;
    target.ll_teacher_img = null;
    target.img_teacher_head = null;
    target.tv_teacher_msg = null;
    target.tv_shichang = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, so the views no
    // longer keep it reachable.
    llMyWorkView.setOnClickListener(null);
    llMyWorkView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;

    // The base class's bindings are released last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
