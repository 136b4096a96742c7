/*
 * Looks up eight views by id in a root view, stores them in the activity's fields, and gives
 * tv_next a debounced click listener that calls the activity's onViewClicked. The constructor does
 * every lookup at once. unbind later nulls each field, detaches the listener and then calls the
 * parent unbind, so each binding is created once and unbound once.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds ConsultingOrderEvalutionActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class ConsultingOrderEvalutionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind, which sets it to null first so that any
   * second unbind call fails at the null check.
   */
  private ConsultingOrderEvalutionActivity target;

  /**
   * The tv_next view is kept here too, so unbind can still remove its listener after the
   * activity's field has been nulled.
   */
  private View viewTvNext;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   * Call this only after the content view is set, or the required lookups throw.
   */
  public ConsultingOrderEvalutionActivity_ViewBinding(ConsultingOrderEvalutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultingOrderEvalutionActivity_ViewBinding(final ConsultingOrderEvalutionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the id is missing
    // from the root or the view found has a different type.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_evalution = Utils.findRequiredViewAsType(source, R.id.et_evalution, "field 'et_evalution'", EditText.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // The debounced listener passes the clicked view to onViewClicked, which has to tell its
    // sources apart by that view.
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
    ConsultingOrderEvalutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_money = null;
    target.mRecyclerView = null;
    target.et_evalution = null;
    target.tabRecyclerView = null;
    target.tv_next = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
