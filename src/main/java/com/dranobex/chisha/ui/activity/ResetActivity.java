/*
 * Runs a password reset screen: the user enters a phone number, requests a verification code, then
 * submits code, number and password from the action_next menu item. getVcodeClick validates the
 * number, locks the code button and starts the countdown on it before VcodeFetchTask starts.
 * action_next calls fetchNewsFeeds, which reads all three inputs into fields and marks each empty
 * one, and PasswordResetTask starts only when none is empty.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.CodeCountDownTimer;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.EyeEditText;

public class ResetActivity extends BaseActivity {
    @Bind(R.id.et_mobile)
    EditText mobileEdit;

    @Bind(R.id.et_vcode)
    EditText vcodeEdit;

    @Bind(R.id.btn_get_vcode)
    TextView getVcodeBtn;

    @Bind(R.id.et_password)
    EyeEditText passwordEdit;

    @Bind(R.id.tv_mobile_alert)
    TextView mobileAlert;

    @Bind(R.id.tv_vcode_alert)
    TextView codeAlert;

    @Bind(R.id.tv_password_alert)
    TextView passwordAlert;

    String pendingPhone;

    /**
     * Created in onCreate around getVcodeBtn, after ButterKnife.bind has filled that field.
     */
    CodeCountDownTimer vcodeCountdown;

    /**
     * Filled by fetchNewsFeeds; vcode and password stay null until action_next is first used, and
     * mobile is also set by getVcodeClick.
     */
    String vcode,mobile,password;

    /**
     * Token that VcodeFetchTask receives with the code; PasswordResetTask sends it back.
     */
    String vtoken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);

        ButterKnife.bind(this);

        vcodeCountdown = new CodeCountDownTimer(getVcodeBtn);
    }

    @OnClick(R.id.btn_get_vcode)
    void getVcodeClick() {
        mobile = mobileEdit.getText().toString();
        // An invalid number only shows a toast; the button stays enabled and no request is made.
        if(!ToastUtils.isMobile(mobile)){
            ToastUtils.showToast(this, getString(R.string.input_correct_phone));
        }else{
            // Disabled and made unclickable before the request starts, so a second tap cannot
            // start another one while it stays off.
            getVcodeBtn.setEnabled(false);
            getVcodeBtn.setClickable(false);
            vcodeCountdown.start();
            parseNotifications(mobile);
        }
    }

    private void parseNotifications(String phone) {
        new VcodeFetchTask(this, this, false, phone).execute();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reset_password, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_next:
                fetchNewsFeeds();
                // fetchNewsFeeds has to run first because it assigns these three fields; if any is
                // empty, the event is consumed and nothing is sent.
                if(vcode.isEmpty()||mobile.isEmpty()||password.isEmpty()){
                    return true;
                }
                else initialize();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    void initialize() {
        new PasswordResetTask(this, this, true).execute();
    }
    /**
     * Despite its name, this reads the three inputs and, for each empty one, shows its alert text
     * and a red border; only emptiness is tested here.
     */
    private void fetchNewsFeeds() {
        vcode=vcodeEdit.getText().toString();
        mobile=mobileEdit.getText().toString();
        password=passwordEdit.getText().toString();
        if(vcode.isEmpty()){
            codeAlert.setVisibility(View.VISIBLE);
            codeAlert.setText(getString(R.string.vcode_not_empty));
            vcodeEdit.setBackgroundResource(R.drawable.corner_red_border);
        }
        if(mobile.isEmpty()){
            mobileAlert.setVisibility(View.VISIBLE);
            mobileAlert.setText(getString(R.string.phone_not_empty));
            mobileEdit.setBackgroundResource(R.drawable.corner_red_border);
        }
        if(password.isEmpty()){
            passwordAlert.setVisibility(View.VISIBLE);
            passwordAlert.setText(getString(R.string.password_less_six));
            passwordEdit.setBackgroundResource(R.drawable.corner_red_border);
        }
    }
}
