/*
 * Makes a span of registration text clickable, so a tap opens WebViewActivity from the owning
 * RegisterActivity.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickableSpan extends ClickableSpan
{
    final RegisterActivity activity;

    AgreementClickableSpan(final RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        // No extras are added, so WebViewActivity starts with only its class as input.
        final Intent intent = new Intent(this.activity, WebViewActivity.class);
        this.activity.startActivity(intent);
    }
}
