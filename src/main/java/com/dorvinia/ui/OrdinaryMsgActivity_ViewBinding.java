/*
 * Wires OrdinaryMsgActivity's views and click handling from a view tree, and tears them down
 * again. The constructor looks up each required view by id and stores it in the activity's fields.
 * It also attaches debounced click listeners that all forward to the activity's single
 * onViewClicked handler, which must tell clicks apart by view id. The views that get listeners are
 * also kept here so unbind can detach them. unbind may run only once; afterwards the activity's
 * bound fields are null and the base-class bindings are released last.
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
import com.dorvinia.util.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;

public class OrdinaryMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private OrdinaryMsgActivity target;

  /**
   * Kept only so unbind can remove their listeners. tv_left, img_share and img_home have no
   * activity field, so these references are the only handle on those views.
   */
  private View imgCollectView;
  private View tvLeftView;
  private View imgShareView;
  private View imgHomeView;

  /**
   * Binds against the window's decor view, so each id below is searched for in the whole window
   * content.
   */
  public OrdinaryMsgActivity_ViewBinding(OrdinaryMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdinaryMsgActivity_ViewBinding(final OrdinaryMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the requested class. A layout change that drops or retypes one of these views
    // therefore fails at bind time rather than later.
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.img_jiezhi = Utils.findRequiredViewAsType(source, R.id.img_jiezhi, "field 'img_jiezhi'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_promptly = Utils.findRequiredViewAsType(source, R.id.tv_promptly, "field 'tv_promptly'", TextView.class);
    // img_collect is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.img_collect, "field 'img_collect' and method 'onViewClicked'");
    target.img_collect = Utils.castView(view, R.id.img_collect, "field 'img_collect'", ImageView.class);
    imgCollectView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lab_RecyclerView = Utils.findRequiredViewAsType(source, R.id.lab_RecyclerView, "field 'lab_RecyclerView'", RecyclerView.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
    target.mRecyclerView_mulu = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_mulu, "field 'mRecyclerView_mulu'", RecyclerView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // tv_jianjie is bound as a WebView despite its prefix, so the activity field must have a
    // compatible type.
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", WebView.class);
    target.mStickyScrollView = Utils.findRequiredViewAsType(source, R.id.mStickyScrollView, "field 'mStickyScrollView'", StickyScrollView.class);
    target.tv_texts = Utils.findRequiredViewAsType(source, R.id.tv_texts, "field 'tv_texts'", TextView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    // The field names differ from the ids here: mTabView comes from ll_tabView and mTopView from
    // ll_tabTopView.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.ll_tabView, "field 'mTabView'", LinearLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.ll_tabTopView, "field 'mTopView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home, "method 'onViewClicked'");
    imgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrdinaryMsgActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_backet = null;
    target.img_jiezhi = null;
    target.tv_shop_name = null;
    target.tv_time = null;
    target.tv_jieshao = null;
    target.tv_total = null;
    target.tv_price = null;
    target.tv_promptly = null;
    target.img_collect = null;
    target.lab_RecyclerView = null;
    target.mRecyclerView_teacher = null;
    target.mRecyclerView_mulu = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_bottom = null;
    target.tv_jianjie = null;
    target.mStickyScrollView = null;
    target.tv_texts = null;
    target.mCommonTabLayout = null;
    target.mTabView = null;
    target.mTopView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;

    // Base-class bindings are released after this class's own, mirroring the constructor, where
    // super runs first.
    super.unbind();
  }
}
