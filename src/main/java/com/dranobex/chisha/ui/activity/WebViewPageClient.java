/*
 * WebView client that dismisses WebViewActivity's progress dialog when a page finishes loading,
 * then runs the default handling.
 */
package com.dranobex.chisha.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {

    final WebViewActivity activity;
    WebViewPageClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url){
        activity.progressDialog.dismiss();
        super.onPageFinished(view,url);
    }
}
