/*
 * Binds WebActivity's views for ButterKnife. The constructor looks up the title bar, web view and
 * progress bar in the given root view and stores them in the activity's fields. It also sends
 * clicks on the back view to onBack through a debouncing listener. unbind clears those fields and
 * the listener.
 */
package com.pelrivo.administration.affairs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View viewBack;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The back view has no field in the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind call fails here instead
    // of touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.progressBar = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
