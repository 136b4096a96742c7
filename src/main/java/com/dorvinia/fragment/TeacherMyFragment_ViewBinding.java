/*
 * Binds TeacherMyFragment's views to its fields and sends taps on eleven layout rows to the
 * fragment's single onViewClicked handler. The constructor runs first. After the superclass binds
 * its own views, every lookup here goes through Utils.findRequiredView or findRequiredViewAsType,
 * so a missing id or a view of the wrong class throws while binding. Clickable rows are also kept
 * in private fields so that unbind can detach their listeners later. unbind is meant to run once:
 * it nulls the fragment's fields, clears every listener, then hands off to the superclass, and a
 * second call throws.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;

public class TeacherMyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value here is how unbind
   * recognises that it was already called.
   */
  private TeacherMyFragment target;

  /**
   * Each of these eleven fields holds a row whose listener was set in the constructor, kept so
   * unbind can remove that listener. Only ll_l5, ll_order and ll_10 are also stored on the
   * fragment; the other rows live only here.
   */
  private View llL5View;
  private View llOrderView;
  private View ll10View;
  private View llCompeteView;
  private View llL6View;
  private View llEvaluationView;
  private View llConsultingView;
  private View llShoppingTrolleyView;
  private View llSetView;
  private View ll8View;
  private View llShippingAddressView;

  public TeacherMyFragment_ViewBinding(final TeacherMyFragment target, View source) {
    // The superclass binds before this class touches its own ids, and unbind reverses that order.
    super(target, source);

    this.target = target;

    View view;
    // The description string only appears in the exception message, when the id is absent from
    // source or the view is not of the requested class.
    target.tv_nikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tv_nikename'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_collector = Utils.findRequiredViewAsType(source, R.id.tv_collector, "field 'tv_collector'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.img_renzheng = Utils.findRequiredViewAsType(source, R.id.img_renzheng, "field 'img_renzheng'", ImageView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
    target.img_5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img_5'", ImageView.class);
    target.img_8 = Utils.findRequiredViewAsType(source, R.id.img_8, "field 'img_8'", ImageView.class);
    target.img_9 = Utils.findRequiredViewAsType(source, R.id.img_9, "field 'img_9'", ImageView.class);
    target.img_6 = Utils.findRequiredViewAsType(source, R.id.img_6, "field 'img_6'", ImageView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.img_10 = Utils.findRequiredViewAsType(source, R.id.img_10, "field 'img_10'", ImageView.class);
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    // For a row that is both a field and a click target, the plain View is looked up once. It is
    // then cast for the fragment's field and reused for the listener and the private copy.
    view = Utils.findRequiredView(source, R.id.ll_l5, "field 'll_l5' and method 'onViewClicked'");
    target.ll_l5 = Utils.castView(view, R.id.ll_l5, "field 'll_l5'", LinearLayout.class);
    llL5View = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once. Every row passes the tapped view p0, which lets the fragment tell the
    // rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'll_order' and method 'onViewClicked'");
    target.ll_order = Utils.castView(view, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_10, "field 'll_10' and method 'onViewClicked'");
    target.ll_10 = Utils.castView(view, R.id.ll_10, "field 'll_10'", LinearLayout.class);
    ll10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, rows are click targets only. The fragment has no field for them, so the
    // reference held in this binding is the only one.
    view = Utils.findRequiredView(source, R.id.ll_compete, "method 'onViewClicked'");
    llCompeteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l6, "method 'onViewClicked'");
    llL6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onViewClicked'");
    llEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consulting, "method 'onViewClicked'");
    llConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_trolley, "method 'onViewClicked'");
    llShoppingTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_8, "method 'onViewClicked'");
    ll8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipping_address, "method 'onViewClicked'");
    llShippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherMyFragment target = this.target;
    // A second call fails here because the field is nulled just below, before anything else is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected while the
    // fragment instance itself lives on.
    target.tv_nikename = null;
    target.tv_guanzhu = null;
    target.tv_collector = null;
    target.tv_title = null;
    target.img_head = null;
    target.img_backet = null;
    target.img_renzheng = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.img_5 = null;
    target.img_8 = null;
    target.img_9 = null;
    target.img_6 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_8 = null;
    target.img_10 = null;
    target.tv_10 = null;
    target.tv_9 = null;
    target.tv_4 = null;
    target.tv_3 = null;
    target.tv_2 = null;
    target.tv_1 = null;
    target.ll_l5 = null;
    target.ll_order = null;
    target.ll_10 = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so leaving it on the view would keep the fragment reachable through that view.
    llL5View.setOnClickListener(null);
    llL5View = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    ll10View.setOnClickListener(null);
    ll10View = null;
    llCompeteView.setOnClickListener(null);
    llCompeteView = null;
    llL6View.setOnClickListener(null);
    llL6View = null;
    llEvaluationView.setOnClickListener(null);
    llEvaluationView = null;
    llConsultingView.setOnClickListener(null);
    llConsultingView = null;
    llShoppingTrolleyView.setOnClickListener(null);
    llShoppingTrolleyView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    ll8View.setOnClickListener(null);
    ll8View = null;
    llShippingAddressView.setOnClickListener(null);
    llShippingAddressView = null;

    // The superclass is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
