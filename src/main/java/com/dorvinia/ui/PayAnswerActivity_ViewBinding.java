/*
 * Connects the views and click handlers of the activity_payanswer layout to PayAnswerActivity. The
 * constructor assigns each @BindView field and wires tv_next, rl_alpay and rl_wxpay to
 * onViewClicked. unbind reverses this: it nulls the fields and detaches the listeners. It must run
 * at most once per instance.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class PayAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind; its being null is how a second unbind call is detected.
     */
    private PayAnswerActivity target;

    /**
     * The three click views are kept only so unbind can remove their listeners.
     */
    private View tvNextView;
    private View rlAlpayView;
    private View rlWxpayView;

    public PayAnswerActivity_ViewBinding(PayAnswerActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PayAnswerActivity_ViewBinding(final PayAnswerActivity target, View source) {
        super(target, source);
        //和布局文件里的id一一对应
        this.target = target;
        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so layout and fields must stay in step.
        target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
        target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.ll_l3 = Utils.findRequiredViewAsType(source, R.id.ll_l3, "field 'll_l3'", LinearLayout.class);
        target.tv_minMinute = Utils.findRequiredViewAsType(source, R.id.tv_minMinute, "field 'tv_minMinute'", TextView.class);
        // All three clickable views forward to the same onViewClicked, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        tvNextView = view;
        // DebouncingOnClickListener drops further taps until the next frame, so a fast double tap
        // on tv_next does not create two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alpay, "method 'onViewClicked'");
        rlAlpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wxpay, "method 'onViewClicked'");
        rlWxpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    public void unbind() {
        PayAnswerActivity target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_xieyi = null;
        target.img_btn = null;
        target.img_1 = null;
        target.img_2 = null;
        target.img_head = null;
        target.tv_name = null;
        target.tv_money = null;
        target.tv_type = null;
        target.tv_date = null;
        target.tv_phone = null;
        target.ll_l3 = null;
        target.tv_minMinute = null;

        // Listeners are detached before the references are dropped, so no click can reach target
        // after unbinding.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        rlAlpayView.setOnClickListener(null);
        rlAlpayView = null;
        rlWxpayView.setOnClickListener(null);
        rlWxpayView = null;
        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
