/*
 * Exercises sign-up and password reset against a local ApiServer started for each test. After a
 * code is requested, textedCode reads it out of the server's private backend through reflection,
 * because the app only shows it to the user by SMS. Each test then submits the screen's menu
 * action, waits for a toast, and confirms the outcome by logging in through a separate ApiClient.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.ResultCodeChecker;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Signing up with a texted code logs the new user in; a reset password logs in; a wrong code
 * is refused and the reset screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The code the stand-in issued for the phone, as the user would read it from the SMS. */
    @SuppressWarnings("unchecked")
    private String textedCode(String mobile) throws Exception {
        // The private backend field, and then its vcodes map, are opened with reflection. The map
        // is keyed by mobile number, and each value is a JSON object whose vcode entry is the
        // issued code.
        Field backendField = ApiServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Object backend = backendField.get(server);
        Field codesField = backend.getClass().getDeclaredField("vcodes");
        codesField.setAccessible(true);
        // The read is synchronized on the backend object, so it is ordered with any code that
        // changes the map while holding the same lock.
        synchronized (backend) {
            // get returns null for a number that was never sent a code, which would throw here, so
            // callers wait for vtoken first.
            return ((Map<String, JSONObject>) codesField.get(backend)).get(mobile).getString("vcode");
        }
    }

    private static void waitForToast() throws Exception {
        // Results are reported only through toasts, so every submit waits for one to appear.
        LoggedInUser.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void registeringLogsTheNewUserIn() throws Exception {
        LoginOrRegisterActivity gate = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        gate.findViewById(R.id.btn_register).performClick();
        // The register button's launch Intent is used to build RegisterActivity, as the app would
        // start it.
        Intent next = shadowOf(gate).getNextStartedActivity();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        register.mobileEdit.setText("13900000009");
        register.getVcodeBtn.performClick();
        // vtoken is set once the code request has been answered, which is also when the code
        // exists on the server.
        LoggedInUser.waitFor(() -> register.vtoken != null);
        // The code button stays disabled after a request is sent.
        assertFalse(register.getVcodeBtn.isEnabled());

        register.displayNameEdit.setText("新食客");
        register.vcodeEdit.setText(textedCode("13900000009"));
        register.passwordEdit.setText("newpass1");
        // Submitting opens a confirmation dialog, and the sign-up only goes ahead after its
        // positive button.
        shadowOf(register).clickMenuItem(R.id.action_next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast();

        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // Both the register screen and the screen that opened it are expected to close once the
        // user is signed up.
        assertTrue(gate.isFinishing());
        assertFalse(UserSession.getAccessToken().isEmpty());
        // Logging in afresh with the new password returns a body that holds the chosen display
        // name.
        assertTrue(new ApiClient().login("13900000009", "newpass1").getBodyStr().contains("新食客"));
    }

    /**
     * Reaches the reset screen through the login screen's forgot link, requests a code for mobile,
     * and returns once vtoken shows that the request was answered.
     */
    private ResetActivity resetScreenWithCode(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        final ResetActivity reset = Robolectric.buildActivity(ResetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        reset.mobileEdit.setText(mobile);
        reset.getVcodeBtn.performClick();
        LoggedInUser.waitFor(() -> reset.vtoken != null);
        return reset;
    }

    @Test
    public void resetPasswordLogsIn() throws Exception {
        ResetActivity reset = resetScreenWithCode("13800000002");
        reset.vcodeEdit.setText(textedCode("13800000002"));
        reset.passwordEdit.setText("fresh456");
        shadowOf(reset).clickMenuItem(R.id.action_next);
        waitForToast();

        assertEquals(reset.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // checkCodeEffect accepts the login's result code only if the new password works.
        assertTrue(ResultCodeChecker.checkCodeEffect(new ApiClient().login("13800000002", "fresh456").getCode()));
    }

    @Test
    public void wrongCodeIsRefusedAndTheScreenStays() throws Exception {
        ResetActivity reset = resetScreenWithCode("13800000002");
        String code = textedCode("13800000002");
        // Chooses a six-digit code that is certain to differ from the issued one: 111111 if the
        // real code is 000000, otherwise 000000.
        reset.vcodeEdit.setText(code.equals("000000") ? "111111" : "000000");
        reset.passwordEdit.setText("fresh456");
        shadowOf(reset).clickMenuItem(R.id.action_next);
        waitForToast();

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        // The account's earlier password still logs in, so the refused reset left the account
        // unchanged.
        assertTrue(ResultCodeChecker.checkCodeEffect(new ApiClient().login("13800000002", "chisha456").getCode()));
    }
}
