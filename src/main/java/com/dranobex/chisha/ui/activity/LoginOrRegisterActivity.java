/*
 * An entry screen offering register, login or leave now, with the same pop animations as the login
 * form. onCreate binds the views, publishes this activity in the static instance field, and starts
 * both animations. Register and login open their screens on top without finishing this one.
 * Leaving closes it with the close transition.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;

public class LoginOrRegisterActivity extends BaseActivity {

    /**
     * Set in onCreate and reset to null in onDestroy, so it is non-null only while an instance is
     * alive.
     */
    public static LoginOrRegisterActivity instance = null;

    @Bind(R.id.iv_right_pop)
    ImageView rightPop;

    @Bind(R.id.iv_left_pop)
    ImageView leftPop;

    @OnClick(R.id.tv_not_register_now)
    void exitClick() {
        finish();
    }

    @OnClick(R.id.btn_register)
    void registerClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_login)
    void loginClick() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Plays activity_open for the incoming screen and no exit animation here. This screen
        // stays underneath, so LoginActivity's close transition returns to it.
        overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);
        ButterKnife.bind(this);

        instance = this;
        AnimationUtils2.showLeftPopAnim(leftPop);
        AnimationUtils2.showRightPopAnim(rightPop);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pop animations stop whenever the screen closes,
        // including through Back.
        AnimationUtils2.cancelAnim();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
