/*
 * Shows one web page inside the app, loaded from the "url" extra, with a progress dialog that
 * opens before loading starts. Back and the action bar's home button step back through the page
 * history before they leave the screen.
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
 * Shows the web page of a feed card, given as the "url" extra.
 */
public class WebPageActivity extends BaseActivity {

    WebView webView;

    /**
     * Shown while the page loads; WebPageClient dismisses it.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.webView);
        // Pages that need scripts would not run without this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        progressDialog = ToastUtils.createProgressDialog(this);
        progressDialog.show();
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends Up through the same history walk as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page while the WebView has history; only on the first page does back
        // close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity goes, in case the page never finished loading.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
