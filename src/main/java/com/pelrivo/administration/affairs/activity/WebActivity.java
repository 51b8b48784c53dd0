/*
 * Hosts one WebView that loads the URL from the intent. The page's load progress shows in a
 * progress bar and its title in the title bar.
 */
package com.pelrivo.administration.affairs.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import mvp.BasePresenter;

/**
 * Shows the page of the "url" extra; the progress bar follows the page's loading.
 */
public class WebActivity extends BaseActivity<BasePresenter<?, ?>> {

    @BindView(R.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R.id.web)
    public WebView webView;
    @BindView(R.id.progress)
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        // Once a WebViewClient is set, links followed inside the page load in this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays shown while progress is below 100, for example filled to 60 at 60,
                // and is hidden when the page reports 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitleValue(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back)
    public void onBack() {
        // This calls the activity's back handling directly; the WebView's own page history is not
        // stepped back here.
        onBackPressed();
    }
}
