/*
 * Binds TeacherWorkMsgActivity's views by id from a source view, the window's decor view by
 * default, and routes taps on three of them to the activity's onViewClicked. The views with click
 * handling are found with findRequiredView, kept in fields of this binding and given a debouncing
 * listener; the rest are looked up and cast directly. unbind nulls every activity field, removes
 * the three listeners and clears the target, so it can run only once; a second call throws
 * IllegalStateException.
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

public class TeacherWorkMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherWorkMsgActivity target;

  /**
   * These three views are kept here only so unbind can detach their click listeners; img_set has
   * no matching field in the activity.
   */
  private View llMyWorkClick;

  private View tvNextClick;

  private View imgSetClick;

  public TeacherWorkMsgActivity_ViewBinding(TeacherWorkMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it to call onViewClicked.
   */
  public TeacherWorkMsgActivity_ViewBinding(final TeacherWorkMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Looked up as a plain View first so the same instance can be both cast into the activity
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_my_work, "field 'll_my_work' and method 'onViewClicked'");
    target.ll_my_work = Utils.castView(view, R.id.ll_my_work, "field 'll_my_work'", LinearLayout.class);
    llMyWorkClick = view;
    // DebouncingOnClickListener passes the tapped view to onViewClicked, so the activity tells the
    // three sources apart by that view.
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
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_my_head = Utils.findRequiredViewAsType(source, R.id.img_my_head, "field 'img_my_head'", ImageView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.img_dianzan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'img_dianzan'", ImageView.class);
    target.mRecyclerView_head = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_head, "field 'mRecyclerView_head'", RecyclerView.class);
    target.mRecyclerView_classmate = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_classmate, "field 'mRecyclerView_classmate'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // img_set is bound for clicks only; the view itself is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onViewClicked'");
    imgSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherWorkMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tv_next = null;
    target.img_my_head = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.tv_number = null;
    target.img_dianzan = null;
    target.mRecyclerView_head = null;
    target.mRecyclerView_classmate = null;
    target.mSmartRefreshLayout = null;

    // Listeners are detached after the fields are nulled because the views are still reachable
    // through this binding's own references.
    llMyWorkClick.setOnClickListener(null);
    llMyWorkClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
    imgSetClick.setOnClickListener(null);
    imgSetClick = null;

    super.unbind();
  }
}
