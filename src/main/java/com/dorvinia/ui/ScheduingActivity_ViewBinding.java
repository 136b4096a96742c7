/*
 * Binds ScheduingActivity's view fields from a source view by id and attaches debounced click
 * listeners that forward to onViewClicked. The five clickable views are kept in fields so unbind
 * can remove their listeners. unbind also nulls each bound field and clears target, so a second
 * call throws IllegalStateException, and then runs the base unbind. findRequiredView and
 * findRequiredViewAsType fail when an id is missing from the layout.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.haibin.calendarview.CalendarView;

/**
 * Holds the activity and the five clicked views between construction and unbind.
 */
public class ScheduingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScheduingActivity target;

    /**
     * Holds tv_reset; the next four fields hold tv_next, ll_qiehuan, img_left and tv_back, in that
     * order.
     */
    private View view7f0904e7;

    private View view7f0904c4;

    private View view7f09025a;

    private View view7f0901c5;

    private View view7f090461;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public ScheduingActivity_ViewBinding(ScheduingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduingActivity_ViewBinding(final ScheduingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        // tv_reset is both a field and a click target, so it is found untyped, cast, stored for
        // unbind and given a listener; tv_next and ll_qiehuan follow the same steps.
        View view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
        target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
        view7f0904e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_qiehuan, "field 'll_qiehuan' and method 'onViewClicked'");
        target.ll_qiehuan = Utils.castView(view, R.id.ll_qiehuan, "field 'll_qiehuan'", LinearLayout.class);
        view7f09025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_left and tv_back have no field in the activity and serve only as click targets.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        view7f0901c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view7f090461 = view;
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
        ScheduingActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.tv_date = null;
        target.tv_type = null;
        target.tv_reset = null;
        target.tv_next = null;
        target.img_status = null;
        target.tabRecyclerView = null;
        target.ll_qiehuan = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view7f0904e7.setOnClickListener(null);
        view7f0904e7 = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
        view7f090461.setOnClickListener(null);
        view7f090461 = null;

        // The base bindings are released last.
        super.unbind();
    }
}
