/*
 * Binds seventeen activity fields under a root view: a banner and its indicator, text views, image
 * views, a RecyclerView, a pay container, and rl_more, the only clickable view, whose clicks reach
 * onViewClicked. Unbind nulls all seventeen fields, detaches rl_more's listener through
 * viewRlMore, then calls the base unbind. The binding holds the activity from construction until
 * unbind and allows unbind only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Binds TeacherLotsMsgActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class TeacherLotsMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherLotsMsgActivity target;

  /**
   * Holds the same view as rl_more so unbind can clear the listener even after the activity field
   * is nulled.
   */
  private View viewRlMore;

  public TeacherLotsMsgActivity_ViewBinding(TeacherLotsMsgActivity target) {
    // The decor-view root requires the activity's layout to be set first, because every lookup
    // here is required.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the rl_more listener captures it.
   */
  public TeacherLotsMsgActivity_ViewBinding(final TeacherLotsMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Banner and CircleIndicator are checked by class only; this binding creates no link between
    // them.
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", Banner.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", CircleIndicator.class);
    target.img_zhuangtai = Utils.findRequiredViewAsType(source, R.id.img_zhuangtai, "field 'img_zhuangtai'", ImageView.class);
    target.tv_pai_name = Utils.findRequiredViewAsType(source, R.id.tv_pai_name, "field 'tv_pai_name'", TextView.class);
    target.tv_qipai = Utils.findRequiredViewAsType(source, R.id.tv_qipai, "field 'tv_qipai'", TextView.class);
    target.tv_liuyishou = Utils.findRequiredViewAsType(source, R.id.tv_liuyishou, "field 'tv_liuyishou'", TextView.class);
    target.tv_baozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tv_baozhengjin'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_chujia = Utils.findRequiredViewAsType(source, R.id.tv_chujia, "field 'tv_chujia'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    // img_button is only stored; no listener is attached to it here, unlike rl_more below.
    target.img_button = Utils.findRequiredViewAsType(source, R.id.img_button, "field 'img_button'", ImageView.class);
    View view;
    // The description covers both the field and the click method, so a missing rl_more id reports
    // both.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onViewClicked'");
    // castView requires a RelativeLayout; any other type under rl_more throws
    // IllegalStateException at bind time.
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    viewRlMore = view;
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
    TeacherLotsMsgActivity target = this.target;
    // Throws if unbind already ran, since that call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.indicators = null;
    target.img_zhuangtai = null;
    target.tv_pai_name = null;
    target.tv_qipai = null;
    target.tv_liuyishou = null;
    target.tv_baozhengjin = null;
    target.mRecyclerView = null;
    target.tv_status = null;
    target.tv_money = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_chujia = null;
    target.ll_pay = null;
    target.img_button = null;
    target.rl_more = null;

    // Detaching the listener drops the captured activity reference held through rl_more.
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;

    super.unbind();
  }
}
