/*
 * WebView client that dismisses WebPageActivity's progress dialog when a page finishes loading,
 * then runs the default handling.
 */
package com.dranobex.chisha.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

    final WebPageActivity activity;
    WebPageClient(WebPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url){
        activity.progressDialog.dismiss();
        super.onPageFinished(view,url);
    }
}
