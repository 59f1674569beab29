/*
 * A login form whose login button and keyboard Done action both run initialize. initialize reads
 * both fields, shows a toast if either is empty, and otherwise starts a LoginTask. onCreate binds
 * the views, registers this activity as the password field's editor listener, and starts the two
 * pop animations. The cancel view closes the screen with a close transition. The forget view opens
 * ResetActivity on top.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ToastUtils;

public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.et_user_name)
    EditText userNameEdit;

    @Bind(R.id.et_password)
    EditText passwordEdit;

    @Bind(R.id.iv_left_pop)
    ImageView ivLeftPop;

    @Bind(R.id.iv_right_pop)
    ImageView ivRightPop;

    /**
     * Hold the values from the latest initialize call; each attempt overwrites them.
     */
    String userName;
    String password;

    @OnClick(R.id.tv_cancel)
    void cancelClick() {
        finish();
    }

    @OnClick(R.id.tv_forget)
    void forgetClick() {
        Intent intent = new Intent(this, ResetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login)
    void loginClick() {
        initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        fetchNewsFeeds();
    }

    private void fetchNewsFeeds() {
        passwordEdit.setOnEditorActionListener(this);
        startPopAnimations();
    }

    private void startPopAnimations() {
        AnimationUtils2.showLeftPopAnim(ivLeftPop);
        AnimationUtils2.showRightPopAnim(ivRightPop);
    }

    void initialize() {
        // Text is not trimmed, so a field holding only spaces counts as non-empty and passes the
        // check below.
        userName = userNameEdit.getText().toString();
        password = passwordEdit.getText().toString();

        if (userName.isEmpty() || password.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.name_or_password_not_empty));
            return;
        }

        new LoginTask(this, this, true).execute();
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect when called right after finish. Back also goes
        // through finish, so it plays activity_close too.
        super.finish();
        AnimationUtils2.cancelAnim();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only Done is consumed. Other actions return false and get the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            initialize();
            handled = true;
        }
        return handled;
    }
}
