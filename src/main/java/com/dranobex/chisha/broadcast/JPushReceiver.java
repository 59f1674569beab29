/*
 * Reacts to JPush broadcasts: a custom message is shown through ToastUtils with the launcher icon,
 * and a tapped notification brings the app to the front. The arrival of a plain notification is
 * ignored, and every action is logged first.
 */
package com.dranobex.chisha.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.chisha.utils.ToastUtils;

/**
 * Custom receiver
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPushReceiver", "action--->" + intent.getAction());

        // 接收到推送下来的通知时不做处理
        if (!JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Only custom messages and notification taps are acted on; any other action passes
            // through with no effect.
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //接收到推送下来的自定义消息
                ToastUtils.setNotifyType(R.mipmap.ic_launcher, bundle.getString(JPushInterface.EXTRA_MESSAGE),context);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //用户点击打开了通知
                Intent intent1 = new Intent();
                // The target is whichever activity MyApp reports as current, so the user returns
                // to that screen; when none is recorded MainActivity is opened instead.
                if (MyApp.getCurrentActivity() == null)
                    intent1.setClass(context, MainActivity.class);
                else
                    intent1.setClass(context, MyApp.getCurrentActivity().getClass());

                // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
                // with SINGLE_TOP reuses an existing instance of the target and drops the
                // activities above it instead of stacking a new copy.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent1);
            }
        }

    }

}
