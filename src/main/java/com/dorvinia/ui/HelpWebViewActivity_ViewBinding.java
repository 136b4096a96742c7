/*
 * Binds the activity's WebView and tv_kefu fields and gives debounced click listeners to tv_kefu
 * and tv_Feedback, both calling onViewClicked. unbind nulls the two fields and removes both
 * listeners.
 */
package com.dorvinia.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

/**
 * Binds HelpWebViewActivity's annotated views and click handlers to its layout, and releases them in unbind.
 */
public class HelpWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind, where null means already unbound.
   */
  private HelpWebViewActivity target;

  private View viewTvKefu;

  /**
   * tv_Feedback is not stored in the activity; this reference exists only to clear its listener.
   */
  private View viewTvFeedback;

  public HelpWebViewActivity_ViewBinding(HelpWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpWebViewActivity_ViewBinding(final HelpWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The id webview binds to the field mWebView. A missing view, or one that is not a WebView,
    // throws IllegalStateException.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onViewClicked'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    viewTvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks here go to the same onViewClicked as tv_kefu and can be told apart only by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tv_Feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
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
    HelpWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tv_kefu = null;

    // Listeners are removed so the views stop holding closures over the activity.
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;

    super.unbind();
  }
}
