package com.selronex.emd.utils.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;

/**
 * Web page under the toolbar (layout activity_web). http(s) links stay in the page, other schemes
 * go to the app that handles them; back steps through the page history first. The toolbar shows
 * the fixed title if one is set, otherwise the page's own title.
 */
public abstract class BaseWebActivity extends ToolbarActivity {

    protected WebView mWebView;
    /**
     * A title set by the screen; while null the page title is shown.
     */
    protected String mFixedTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        mWebView = findViewById(R.id.web_view);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(Uri.parse(url));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mFixedTitle == null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    /**
     * @return true when the link was handed to another app (or dropped) instead of loading here
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // No app for that scheme: the link does nothing.
        }
        return true;
    }

    protected void setFixedTitle(String title) {
        mFixedTitle = title;
        mTvTitle.setText(title);
    }

    protected void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected boolean onBackEvent() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackEvent();
    }

    @Override
    protected int backIcon() {
        return BACK_BLACK;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
