/*
 * Splash screen: onCreate stores the screen size in AppPreferences, creates a WelcomeHandler for
 * this activity and loads two news-feed lists from TokenUtils into MyApp's static fields. Each
 * onResume posts one of two delayed messages, chosen by AppPreferences' first-in flag, and onPause
 * removes that same message, so a pause within 1.5 s cancels it and the next resume posts it
 * again. gotoGuide and gotoMain start the next screen and finish this one.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.chisha.utils.ToastUtils;

public class WelcomeActivity extends BaseActivity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        saveScreenSize();
        handler = new WelcomeHandler(this);

        // The boolean picks the list: false fills newsFeedList and true fills cachedFeedList.
        MyApp.newsFeedList = TokenUtils.getNewsFeedCacheList(false);
        MyApp.cachedFeedList = TokenUtils.getNewsFeedCacheList(true);

    }

    /**
     * finish after startActivity removes this screen from the back stack, so back from the next
     * screen does not return here.
     */
    final void gotoGuide() {
        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    final void gotoMain() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 保存屏幕的长和宽
     */
    private void saveScreenSize() {
        AppPreferences.saveScreenWidth(ToastUtils.getDisplayMetrics(this).widthPixels);
        AppPreferences.saveScreenHeight(ToastUtils.getDisplayMetrics(this).heightPixels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 延时1.5s后发送消息
         */
        if (AppPreferences.getIsFirstIn()) {
            // The delay is 1500 ms; every resume posts a fresh message, which is why onPause must
            // remove it.
            handler.sendEmptyMessageDelayed(1019439568, 1500);
        } else {
            handler.sendEmptyMessageDelayed(199496, 1500);
        }
        // JPush's resume call is paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is read again here, so it must return the same value as in onResume for the
        // matching message code to be removed.
        if (AppPreferences.getIsFirstIn()) {
            handler.removeMessages(1019439568);
        } else {
            handler.removeMessages(199496);
        }
        JPushInterface.onPause(this);
    }

}
