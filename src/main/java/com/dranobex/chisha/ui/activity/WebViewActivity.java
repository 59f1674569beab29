/*
 * Opens one of three pages, chosen by the intent's WEBPAGE_TYPE, in a WebView with a progress
 * dialog shown from the start. WebViewPageClient takes over the page callbacks and closes the
 * dialog. Back and the home button walk the page history first and leave the screen only when
 * there is none.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;

/**
 * Web page screen. WEBPAGE_TYPE "WEBPAGE_ACTIVITY" opens the "url" extra (SOURCE names the way
 * back), "WEBPAGE_SHOW_LEVEL_RULES" the level rules; without a type it shows the user agreement.
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;

    /**
     * Shown while a page loads; WebViewPageClient dismisses it.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewPageClient(this));
        progressDialog = ToastUtils.createProgressDialog(this);
        progressDialog.show();

        // A missing extra gives null, which matches neither string and so falls to the agreement
        // page.
        String type = getIntent().getStringExtra("WEBPAGE_TYPE");
        if ("WEBPAGE_ACTIVITY".equals(type)) {
            // Without SOURCE the screen keeps its default title.
            if (getIntent().getStringExtra("SOURCE") != null) {
                setTitle(getIntent().getStringExtra("SOURCE"));
            }
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else if ("WEBPAGE_SHOW_LEVEL_RULES".equals(type)) {
            setTitle(R.string.level_rules);
            webView.loadUrl("file:///android_asset/level_rules.html");
        } else {
            setTitle(R.string.agreement);
            webView.loadUrl("file:///android_asset/agreement.html");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it steps back in the page history as the back key
        // does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while there is history; only on the first page does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog even if a page never finished loading.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
