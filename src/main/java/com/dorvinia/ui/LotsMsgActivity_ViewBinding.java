/*
 * Binds the views of LotsMsgActivity's layout to the activity's fields and routes taps on seven of
 * them to the activity's single onViewClicked method. The constructor first lets
 * BaseActivity_ViewBinding bind its own views, then looks up each id in the given root view,
 * assigns the typed view to a target field and, for clickable views, keeps a reference and
 * attaches a debounced listener. unbind reverses this. It nulls the target fields, detaches every
 * listener it attached and then hands off to the base binding, so one binding instance can be
 * unbound only once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class LotsMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and a null value is how a
   * second unbind is detected.
   */
  private LotsMsgActivity target;

  /**
   * This and the six fields below keep the views that received click listeners, so unbind can
   * detach the listeners later, including on views the activity holds no field for.
   */
  private View attentionClickView;

  private View payClickView;

  private View moreClickView;

  private View consultingClickView;

  private View shareClickView;

  private View leftClickView;

  private View houseClickView;

  public LotsMsgActivity_ViewBinding(LotsMsgActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public LotsMsgActivity_ViewBinding(final LotsMsgActivity target, View source) {
    // The base binding runs first, so the inherited view fields are set before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the description string
    // when the id is missing or the view has another type, so a layout mismatch fails here at bind
    // time rather than later.
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", CircleIndicator.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pai_name = Utils.findRequiredViewAsType(source, R.id.tv_pai_name, "field 'tv_pai_name'", TextView.class);
    target.tv_qipai = Utils.findRequiredViewAsType(source, R.id.tv_qipai, "field 'tv_qipai'", TextView.class);
    target.tv_liuyishou = Utils.findRequiredViewAsType(source, R.id.tv_liuyishou, "field 'tv_liuyishou'", TextView.class);
    target.tv_baozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tv_baozhengjin'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_zhuangtai = Utils.findRequiredViewAsType(source, R.id.img_zhuangtai, "field 'img_zhuangtai'", ImageView.class);
    target.tv_chujia = Utils.findRequiredViewAsType(source, R.id.tv_chujia, "field 'tv_chujia'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field,
    // kept for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.img_attention, "field 'img_attention' and method 'onViewClicked'");
    target.img_attention = Utils.castView(view, R.id.img_attention, "field 'img_attention'", ImageView.class);
    attentionClickView = view;
    // The debouncing listener collapses rapid repeated taps. All seven listeners call the same
    // onViewClicked with the tapped view, so the activity has to tell the views apart from that
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_button = Utils.findRequiredViewAsType(source, R.id.img_button, "field 'img_button'", ImageView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onViewClicked'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onViewClicked'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_consulting, "field 'rl_consulting' and method 'onViewClicked'");
    target.rl_consulting = Utils.castView(view, R.id.rl_consulting, "field 'rl_consulting'", RelativeLayout.class);
    consultingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_share, tv_left and img_house only get a click listener and have no field on the
    // activity, so the references kept here are the only ones this binding has to them.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_house, "method 'onViewClicked'");
    houseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LotsMsgActivity target = this.target;
    // The target is read and cleared before any other work, so a repeated call throws instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.img_banner = null;
    target.mRecyclerView = null;
    target.indicators = null;
    target.tv_name = null;
    target.tv_pai_name = null;
    target.tv_qipai = null;
    target.tv_liuyishou = null;
    target.tv_baozhengjin = null;
    target.tv_status = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_money = null;
    target.img_zhuangtai = null;
    target.tv_chujia = null;
    target.img_attention = null;
    target.img_button = null;
    target.img_logo = null;
    target.ll_pay = null;
    target.rl_more = null;
    target.webview = null;
    target.rl_consulting = null;

    // The listeners capture the target, so removing them keeps the views from holding on to the
    // activity through those listeners.
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    consultingClickView.setOnClickListener(null);
    consultingClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    houseClickView.setOnClickListener(null);
    houseClickView = null;

    // The base binding is unbound last, after this class has released its own views.
    super.unbind();
  }
}
