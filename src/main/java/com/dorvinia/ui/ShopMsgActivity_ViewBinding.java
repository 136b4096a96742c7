/*
 * Fifteen views are stored on activity fields, and fourteen views get debounced click listeners
 * that all call the same onViewClicked, which must tell them apart by the view passed in. Four
 * views are both stored and clickable; for those the found view is cast to the field type before
 * its listener is attached. Each clickable view is also kept in a private field so unbind can
 * detach every listener, after nulling the activity fields and before the base binding releases
 * its own.
 */
package com.dorvinia.ui;

import android.view.View;
import android.webkit.WebView;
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
 * Binds ShopMsgActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ShopMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; null means the bindings are gone.
   */
  private ShopMsgActivity target;

  /**
   * Each view field below holds a clickable view found in the constructor, kept so unbind can
   * remove its listener; ten of them have no matching activity field.
   */
  private View viewTvMore;

  private View viewImgHead;

  private View viewRlConsulting;

  private View viewImgCollect;

  private View viewImgHome;

  private View viewLlTeacher;

  private View viewTvNext;

  private View viewTvLeft1;

  private View viewTvLeft;

  private View viewImgShare;

  private View viewLlInstructions;

  private View viewTvPromptly;

  private View viewTvAddshopcar;

  private View viewLlSpecifications;

  public ShopMsgActivity_ViewBinding(ShopMsgActivity target) {
    // Decor-view root: the activity's content must be set before this runs, since every lookup
    // below is required.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each of the fourteen anonymous listeners captures it.
   */
  public ShopMsgActivity_ViewBinding(final ShopMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The description names both the field and the method, so a missing tv_more id produces an
    // error pointing at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws IllegalStateException naming the
    // field if the layout uses another type.
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewTvMore = view;
    // For example, tapping tv_more calls doClick with that view, which forwards it unchanged, so
    // onViewClicked sees p0.getId() equal to R.id.tv_more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClicked'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // tv_jianjie is bound as a WebView; if the layout element with that id is another type,
    // binding fails here.
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", WebView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    // Only the class of each view is checked; no link between the banner and its indicator is made
    // here.
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", Banner.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.rl_consulting, "field 'rl_consulting' and method 'onViewClicked'");
    target.rl_consulting = Utils.castView(view, R.id.rl_consulting, "field 'rl_consulting'", RelativeLayout.class);
    viewRlConsulting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'img_collect' and method 'onViewClicked'");
    target.img_collect = Utils.castView(view, R.id.img_collect, "field 'img_collect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are clickable only: no activity field receives them, so viewImgHome and
    // the following view fields are the sole references the binding keeps.
    view = Utils.findRequiredView(source, R.id.img_home, "method 'onViewClicked'");
    viewImgHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onViewClicked'");
    viewLlTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next, tv_left1 and tv_left are distinct ids; all three reach the same onViewClicked and
    // differ only by p0's id.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left1, "method 'onViewClicked'");
    viewTvLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_instructions, "method 'onViewClicked'");
    viewLlInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promptly, "method 'onViewClicked'");
    viewTvPromptly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addshopcar, "method 'onViewClicked'");
    viewTvAddshopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener attached; unbind removes listeners in the same order they were attached
    // here.
    view = Utils.findRequiredView(source, R.id.ll_specifications, "method 'onViewClicked'");
    viewLlSpecifications = view;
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
    ShopMsgActivity target = this.target;
    // Fails on a second call because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before listeners are removed; both groups must list every binding
    // made in the constructor, or a stale reference survives unbind.
    target.mRecyclerView = null;
    target.tv_more = null;
    target.tv_instructions = null;
    target.img_head = null;
    target.ll_l1 = null;
    target.ll_l2 = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_shop_name = null;
    target.tv_jianjie = null;
    target.tv_guige = null;
    target.img_banner = null;
    target.indicators = null;
    target.rl_consulting = null;
    target.img_collect = null;

    // Removing each listener drops the anonymous object, and with it the captured activity
    // reference held by the view.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewRlConsulting.setOnClickListener(null);
    viewRlConsulting = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewImgHome.setOnClickListener(null);
    viewImgHome = null;
    viewLlTeacher.setOnClickListener(null);
    viewLlTeacher = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvLeft1.setOnClickListener(null);
    viewTvLeft1 = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewLlInstructions.setOnClickListener(null);
    viewLlInstructions = null;
    viewTvPromptly.setOnClickListener(null);
    viewTvPromptly = null;
    viewTvAddshopcar.setOnClickListener(null);
    viewTvAddshopcar = null;
    viewLlSpecifications.setOnClickListener(null);
    viewLlSpecifications = null;

    // Base bindings are released last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
