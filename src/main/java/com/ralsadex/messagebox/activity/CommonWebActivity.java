/*
 * Shows one legal web page chosen by the int extra pageType: 1 loads the notice page and 2 the
 * condition page, both built by UrlConst.getLegalUrl. Any other value, including a missing extra,
 * closes the activity at once. The WebView is created at run time, added to the layout container,
 * and in onDestroy detached and destroyed.
 */
package com.ralsadex.messagebox.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.api.UrlConst;
import com.ralsadex.messagebox.util.WebViewHelper;

public class CommonWebActivity extends BaseActivity {
    private int pageType;
    private WebView webView;

    private void readPageType() {
        try {
            // A missing extra defaults to 0, which loadPageContent treats as unknown and finishes.
            pageType = getIntent().getIntExtra("pageType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPageContent() {
        switch (pageType) {
            case 1:
                loadWebView(UrlConst.getLegalUrl("notice"));
                break;
            case 2:
                loadWebView(UrlConst.getLegalUrl("condition"));
                break;
            default:
                finish();
                break;
        }
    }

    private void loadWebView(String url) {
        webView = WebViewHelper.createWebView(CommonWebActivity.this);
        // If the helper yields no WebView, nothing is loaded and the container stays empty; the
        // activity is not closed.
        if (webView != null) {
            webView.loadUrl(url);
            LinearLayout layout = findViewById(R.id.layout_web_content);
            layout.addView(webView);
        }
    }

    private void releaseWebView() {
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
                webView.destroy();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_common);
        // The layout must be set and pageType read before loadPageContent, since loading looks up
        // the container view.
        readPageType();
        loadPageContent();
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }
}
