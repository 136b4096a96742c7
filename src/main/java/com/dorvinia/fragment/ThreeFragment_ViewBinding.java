/*
 * Binds ThreeFragment's views from the inflated layout: four lists and three header rows go into
 * the target's fields. It also attaches click listeners to the three headers and the search bar,
 * and each listener calls target.onViewClicked. unbind undoes this in reverse, clearing the fields
 * and detaching the listeners so the views no longer point back at the fragment.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;

public class ThreeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ThreeFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View rlL1View;
    private View rlL2View;
    private View rlL3View;
    private View llSerchView;

    public ThreeFragment_ViewBinding(final ThreeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // RecyclerView; the quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerView_teacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher, "field 'mRecyclerView_teacher'", RecyclerView.class);
        target.mRecyclerView_pintuan = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_pintuan, "field 'mRecyclerView_pintuan'", RecyclerView.class);
        target.mRecyclerView_xunlianying = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_xunlianying, "field 'mRecyclerView_xunlianying'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_l1, "field 'rl_l1' and method 'onViewClicked'");
        target.rl_l1 = Utils.castView(view, R.id.rl_l1, "field 'rl_l1'", RelativeLayout.class);
        rlL1View = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap does not start the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_l2, "field 'rl_l2' and method 'onViewClicked'");
        target.rl_l2 = Utils.castView(view, R.id.rl_l2, "field 'rl_l2'", RelativeLayout.class);
        rlL2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_l3, "field 'rl_l3' and method 'onViewClicked'");
        target.rl_l3 = Utils.castView(view, R.id.rl_l3, "field 'rl_l3'", RelativeLayout.class);
        rlL3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search bar has no field in ThreeFragment; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.ll_serch, "method 'onViewClicked'");
        llSerchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThreeFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mRecyclerView_teacher = null;
        target.mRecyclerView_pintuan = null;
        target.mRecyclerView_xunlianying = null;
        target.rl_l1 = null;
        target.rl_l2 = null;
        target.rl_l3 = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        rlL1View.setOnClickListener(null);
        rlL1View = null;
        rlL2View.setOnClickListener(null);
        rlL2View = null;
        rlL3View.setOnClickListener(null);
        rlL3View = null;
        llSerchView.setOnClickListener(null);
        llSerchView = null;

        // The parent bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
