/*
 * Binds five display views of MyTeacherOrdinaryMsgActivity and routes clicks on two more views,
 * img_left and ll_zuoye, to the activity's single onViewClicked handler. The clickable views are
 * not stored on the activity. The binding keeps them in its own fields so that unbind, after
 * clearing the display fields, can detach their listeners before dropping them.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds MyTeacherOrdinaryMsgActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class MyTeacherOrdinaryMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTeacherOrdinaryMsgActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity never receives this view.
   */
  private View viewImgLeft;

  private View viewLlZuoye;

  public MyTeacherOrdinaryMsgActivity_ViewBinding(MyTeacherOrdinaryMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeacherOrdinaryMsgActivity_ViewBinding(final MyTeacherOrdinaryMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // A plain findRequiredView suffices because only a click is bound, not a typed field; the
    // description string names the method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, then passes the clicked
    // view to onViewClicked, which can tell the two sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuoye, "method 'onViewClicked'");
    viewLlZuoye = view;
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
    MyTeacherOrdinaryMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_text = null;
    target.tv_number = null;
    target.img_backet = null;
    target.tv_name = null;

    // Each listener holds the activity through the captured final target, so clearing it removes
    // that link from the view back to the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewLlZuoye.setOnClickListener(null);
    viewLlZuoye = null;

    super.unbind();
  }
}
