/*
 * Butter Knife binding for IncomeActivity. The constructor looks up the four views into the
 * activity's fields and routes taps on ll_chakan and ll_detail to onViewClicked through debouncing
 * listeners; unbind reverses all of it.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class IncomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IncomeActivity target;

  private View llChakanView;

  private View llDetailView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type; the quoted text only
    // names the field in that error.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_tixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    target.tv_tixian_money = Utils.findRequiredViewAsType(source, R.id.tv_tixian_money, "field 'tv_tixian_money'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_chakan, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    llChakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onViewClicked'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // A second unbind is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_tixian = null;
    target.tv_tixian_money = null;
    target.img_1 = null;

    llChakanView.setOnClickListener(null);
    llChakanView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
