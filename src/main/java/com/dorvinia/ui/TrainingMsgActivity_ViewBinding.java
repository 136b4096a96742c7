/*
 * Binds the views of TrainingMsgActivity's layout to the activity's fields and sends taps on five
 * views to its onViewClicked method. The constructor looks up each view by id under a source view
 * and casts it to the field's declared type. It keeps the clickable views in private fields.
 * unbind reverses this: it clears the activity's view fields and the listeners, then lets
 * BaseActivity_ViewBinding clear its own bindings. The base constructor runs first and the base
 * unbind runs last, so the base-class bindings last as long as this object's bindings.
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

public class TrainingMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity, set to null by unbind; a second unbind call detects the null and throws.
   */
  private TrainingMsgActivity target;

  /**
   * The clicked views are held only so unbind can detach their listeners; img_collect is also
   * stored on the activity, the other four are not.
   */
  private View imgCollectView;

  private View tvLeftView;

  private View rlGuizeView;

  private View imgShareView;

  private View imgHomeView;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's window can be
   * found; the activity must already have its content view set, or the lookups fail.
   */
  public TrainingMsgActivity_ViewBinding(TrainingMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings can be made against any view that holds these
   * ids.
   */
  public TrainingMsgActivity_ViewBinding(final TrainingMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the
    // requested class, with the quoted field text in the message, so a layout change that drops
    // one of these ids fails at bind time rather than later with a null field.
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_promptly = Utils.findRequiredViewAsType(source, R.id.tv_promptly, "field 'tv_promptly'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_reamining = Utils.findRequiredViewAsType(source, R.id.tv_reamining, "field 'tv_reamining'", TextView.class);
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv_22'", TextView.class);
    target.tv_33 = Utils.findRequiredViewAsType(source, R.id.tv_33, "field 'tv_33'", TextView.class);
    target.tv_texts = Utils.findRequiredViewAsType(source, R.id.tv_texts, "field 'tv_texts'", TextView.class);
    target.img_touxiang = Utils.findRequiredViewAsType(source, R.id.img_touxiang, "field 'img_touxiang'", ImageView.class);
    // img_collect is looked up once and used twice: it is cast into the activity's field and also
    // given a click listener, hence the combined description text.
    View view = Utils.findRequiredView(source, R.id.img_collect, "field 'img_collect' and method 'onViewClicked'");
    target.img_collect = Utils.castView(view, R.id.img_collect, "field 'img_collect'", ImageView.class);
    imgCollectView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps; every listener here forwards the
    // tapped view to the same onViewClicked, which must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lab_RecyclerView = Utils.findRequiredViewAsType(source, R.id.lab_RecyclerView, "field 'lab_RecyclerView'", RecyclerView.class);
    target.head_RecyclerView = Utils.findRequiredViewAsType(source, R.id.head_RecyclerView, "field 'head_RecyclerView'", RecyclerView.class);
    target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
    target.mRecyclerView_mulu = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_mulu, "field 'mRecyclerView_mulu'", RecyclerView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_title_parent_parent = Utils.findRequiredViewAsType(source, R.id.ll_title_parent_parent, "field 'll_title_parent_parent'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Bound as a WebView, not a TextView, so the activity's field must have a compatible type.
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", WebView.class);
    target.mStickyScrollView = Utils.findRequiredViewAsType(source, R.id.mStickyScrollView, "field 'mStickyScrollView'", StickyScrollView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    // Field and id names differ here: mTabView comes from ll_tabView and mTopView from
    // ll_tabTopView, so renaming either side needs the other updated.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.ll_tabView, "field 'mTabView'", LinearLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.ll_tabTopView, "field 'mTopView'", LinearLayout.class);
    // The remaining four clickable views get no activity field; only the listener and the private
    // reference used by unbind are kept.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guize, "method 'onViewClicked'");
    rlGuizeView = view;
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
    TrainingMsgActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding on to its view hierarchy after
    // unbinding.
    target.img_backet = null;
    target.tv_shop_name = null;
    target.tv_time = null;
    target.tv_jieshao = null;
    target.tv_total = null;
    target.tv_price = null;
    target.tv_promptly = null;
    target.tv_apply = null;
    target.tv_reamining = null;
    target.tv_11 = null;
    target.tv_22 = null;
    target.tv_33 = null;
    target.tv_texts = null;
    target.img_touxiang = null;
    target.img_collect = null;
    target.lab_RecyclerView = null;
    target.head_RecyclerView = null;
    target.mRecyclerView_teacher = null;
    target.mRecyclerView_mulu = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_title_parent_parent = null;
    target.ll_bottom = null;
    target.tv_jianjie = null;
    target.mStickyScrollView = null;
    target.mCommonTabLayout = null;
    target.mTabView = null;
    target.mTopView = null;

    // Listeners are removed because each anonymous listener captures target; if they stayed
    // attached, the views would keep the activity reachable.
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlGuizeView.setOnClickListener(null);
    rlGuizeView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;

    // The base class clears its bindings last, mirroring the constructor, which calls super first.
    super.unbind();
  }
}
