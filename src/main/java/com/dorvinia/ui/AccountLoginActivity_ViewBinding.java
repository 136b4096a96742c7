/*
 * Binds AccountLoginActivity's views and clicks. tv_xieyi, img_btn and tv_next are both stored in
 * the activity's fields and wired to onViewClicked. ce_phone and ce_password are only stored.
 * ll_xieyi, tv_text and tv_account only get click listeners. Each listener is a
 * DebouncingOnClickListener that forwards the tapped view. The View fields keep every clickable
 * view so that unbind can detach the listeners after nulling the activity's fields.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

public class AccountLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private AccountLoginActivity target;

    private View tvXieyiView;

    private View imgBtnView;

    private View tvNextView;

    private View llXieyiView;

    private View tvTextView;

    private View tvAccountView;

    public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
        // Searches the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; castView then checks that the view is a
        // TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
        target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input fields get no listener here; their text watchers are added in the activity's
        // initView.
        target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", ClearEditText.class);
        target.ce_password = Utils.findRequiredViewAsType(source, R.id.ce_password, "field 'ce_password'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onViewClicked'");
        target.img_btn = Utils.castView(view, R.id.img_btn, "field 'img_btn'", ImageView.class);
        imgBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only for clicks need no field in the activity, just the reference kept here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'onViewClicked'");
        llXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text, "method 'onViewClicked'");
        tvTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
        tvAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        AccountLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views.
        target.tv_xieyi = null;
        target.ce_phone = null;
        target.ce_password = null;
        target.img_btn = null;
        target.tv_next = null;

        // Listeners are detached one by one through the kept references.
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        imgBtnView.setOnClickListener(null);
        imgBtnView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        llXieyiView.setOnClickListener(null);
        llXieyiView = null;
        tvTextView.setOnClickListener(null);
        tvTextView = null;
        tvAccountView.setOnClickListener(null);
        tvAccountView = null;

        super.unbind();
    }
}
