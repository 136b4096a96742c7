/*
 * Binds seventeen display views of MyTrainingMsgActivity, three RelativeLayouts and fourteen other
 * views, and attaches one click handler to tv_copy. The display views go into the activity's
 * fields, while tv_copy is kept only in this binding so its listener can be removed later. unbind
 * clears the activity's fields, detaches and drops tv_copy, then defers to the parent, and throws
 * if it is called again.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds MyTrainingMsgActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class MyTrainingMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTrainingMsgActivity target;

  /**
   * The copy view is not handed to the activity; this reference exists only so unbind can detach
   * its listener.
   */
  private View viewTvCopy;

  public MyTrainingMsgActivity_ViewBinding(MyTrainingMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTrainingMsgActivity_ViewBinding(final MyTrainingMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups run in field order; the first missing or wrongly typed id throws, and any later
    // views are left unassigned.
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_backet, "field 'img_backet'", ImageView.class);
    target.rl_bottm = Utils.findRequiredViewAsType(source, R.id.rl_bottm, "field 'rl_bottm'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_creatTime = Utils.findRequiredViewAsType(source, R.id.tv_creatTime, "field 'tv_creatTime'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    // Containers and text views are found independently by id; nothing here checks that a text
    // view sits inside a given container.
    target.rl_l1 = Utils.findRequiredViewAsType(source, R.id.rl_l1, "field 'rl_l1'", RelativeLayout.class);
    target.tv_refund_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_refund_price'", TextView.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    target.rl_l2 = Utils.findRequiredViewAsType(source, R.id.rl_l2, "field 'rl_l2'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    View view;
    // Only the click is bound for tv_copy, so a layout without that id fails with a message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    // The anonymous listener captures the target parameter, which is why the constructor declares
    // it final; after debouncing it forwards the clicked view to onViewClicked.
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
    MyTrainingMsgActivity target = this.target;
    // The null check and the clearing of target make unbind valid only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_backet = null;
    target.rl_bottm = null;
    target.tv_price = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_creatTime = null;
    target.tv_ordernumber = null;
    target.tv_payType = null;
    target.rl_l1 = null;
    target.tv_refund_price = null;
    target.tv_refund_time = null;
    target.rl_l2 = null;
    target.tv_status = null;
    target.tv_time = null;

    // Removing the listener breaks the link from the view back to the activity that the listener
    // holds.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;

    super.unbind();
  }
}
