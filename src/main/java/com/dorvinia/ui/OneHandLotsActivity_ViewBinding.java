/*
 * Connects OneHandLotsActivity's fields to views in its layout and routes taps on four header
 * views to onViewClicked. The constructor looks up each view by id, failing if a required one is
 * missing, and keeps the clickable views so unbind can detach their listeners. unbind nulls the
 * activity's fields and this binding's references, then lets the base class release its own
 * bindings. A second call to unbind throws.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OneHandLotsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * This is null after unbind, which is how a repeated unbind is detected.
     */
    private OneHandLotsActivity target;
    /**
     * The clickable views are held here only so unbind can remove their listeners.
     */
    private View tv1View;
    private View ll2View;
    private View ll3View;
    private View searchView;

    /**
     * Uses the window's decor view as the root for finding views.
     */
    public OneHandLotsActivity_ViewBinding(OneHandLotsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OneHandLotsActivity_ViewBinding(final OneHandLotsActivity target, View source) {
        super(target, source);

        this.target = target;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // tv_1 is both a bound field and a click source, so it is looked up once and then cast.
        View tv1 = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
        target.tv_1 = Utils.castView(tv1, R.id.tv_1, "field 'tv_1'",TextView.class);
        tv1View = tv1;
        // DebouncingOnClickListener filters out rapid repeat taps before forwarding to
        // onViewClicked.
        tv1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'",TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'",TextView.class);
        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);

        // These three views are only click sources, with no field on the activity.
        View ll2 = Utils.findRequiredView( source, R.id.ll_l2, "method 'onViewClicked'");
        ll2View = ll2;
        ll2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ll3 = Utils.findRequiredView( source, R.id.ll_l3, "method 'onViewClicked'");
        ll3View = ll3;
        ll3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ll = Utils.findRequiredView( source, R.id.ll_serch, "method 'onViewClicked'");
        searchView = ll;
        ll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OneHandLotsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.img_1 = null;
        target.img_2 = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the activity.
        tv1View.setOnClickListener(null);
        tv1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        ll3View.setOnClickListener(null);
        ll3View = null;

        searchView.setOnClickListener(null);
        searchView = null;
        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
