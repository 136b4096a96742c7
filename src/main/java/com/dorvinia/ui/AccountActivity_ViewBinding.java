/*
 * Connects AccountActivity's two rows to its onViewClicked handler and undoes that on unbind. The
 * constructor looks up each row in the given root view and keeps a reference to it. It then
 * attaches a DebouncingOnClickListener that forwards the clicked view to onViewClicked. unbind
 * later uses the kept references to detach those listeners.
 */
package com.dorvinia.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private AccountActivity target;

    private View phoneView;

    private View cancellationView;

    public AccountActivity_ViewBinding(AccountActivity target) {
        // With no root given, the activity window's decor view is searched. findRequiredView fails
        // if either row is not yet in that hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancellation, "method 'onViewClicked'");
        cancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of detaching the listeners twice.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        phoneView.setOnClickListener(null);
        phoneView = null;
        cancellationView.setOnClickListener(null);
        cancellationView = null;

        // The base binding is released only after this class has cleared its own views.
        super.unbind();
    }
}
