/*
 * Checks whether the session has an access token. When it is empty, opens the login-or-register
 * screen with the open animation and tells the caller to stop.
 */
package com.dranobex.chisha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;

public class AuthUtils
{
    /**
     * Returns true after launching the login screen when the token is empty, false otherwise; the
     * context must be an Activity because of the cast below.
     */
    public static boolean checkTokenIsEmpty(Context context)
    {
        // an empty token indicates a visitor
        boolean isShouldIntercept = false;
        if (UserSession.getAccessToken().isEmpty())
        {
            context.startActivity(new Intent(context, LoginOrRegisterActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
            isShouldIntercept = true;
        }
        return isShouldIntercept;
    }
}
