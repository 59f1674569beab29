/*
 * Checks the answer thread of question 21 against a locally started ApiServer. Instead of the
 * shared login helper, setUp signs in a second account through ApiClient and stores its token and
 * profile. The test types an answer into the input fragment and sends it. It then polls until the
 * server has given the answer an id, and checks that the server lists the answer and that the
 * question's header count has grown by one.
 */
package com.dranobex.chisha.ui.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.AnswerActivity;
import com.dranobex.model.person.TokenModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A question's thread: an answer typed into the input panel is sent, stored by the server and
 * counted in the question header.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // The login response body is parsed into a TokenModel, which holds both the token and the
        // user.
        TokenModel token = JSON.parseObject(new ApiClient().login("13800000002", "chisha456").getBodyStr(), TokenModel.class);
        // The token must be saved before the activity starts, so that its requests are sent as
        // this user.
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
    }

    @Test
    public void answerReachesTheServerAndTheHeader() throws Exception {
        // The thread is chosen by "question_id".
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class,
                new Intent().putExtra("question_id", 21)).setup().get();
        AnswerFragment answers = (AnswerFragment) activity.getSupportFragmentManager().findFragmentByTag("answer");
        // This loop polls by hand. Every 20 ms it idles the main looper so that posted callbacks
        // run, and it gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        // Loading counts as done once the adapter exists and timerEnabled is false.
        while ((answers.adapter == null || answers.timerEnabled) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The starting count is read only after loading, so the expected value follows whatever
        // count the server already has.
        int before = answers.question.getCount().getAnswer();

        // The input box lives in the input fragment's view, not in the answer fragment's own view.
        EditText input = (EditText) answers.getInputFragment().getView().findViewById(R.id.et_input_text);
        input.setText("蜀香小馆不错");
        // Sending appends the new answer to comments before the server has answered.
        answers.getInputFragment().getView().findViewById(R.id.tv_send).performClick();
        end = System.currentTimeMillis() + 10000;
        // The last comment is the one just sent. Its id stays null until the server's reply fills
        // it in.
        while (answers.comments.get(answers.comments.size() - 1).getId() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // One more idle lets the UI work posted with the reply run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ApiClient().fetchQuestionAnswers(21, null, null).getBodyStr().contains("蜀香小馆不错"));
        // The question count grows by one, for example from 2 to 3.
        assertEquals(before + 1, (int) answers.question.getCount().getAnswer());
        TextView talk = (TextView) answers.headerView.findViewById(R.id.tv_talk);
        // The header text must contain the new count. The full text is the assert message, so a
        // failure shows it.
        assertTrue(talk.getText().toString(), talk.getText().toString().contains(String.valueOf(before + 1)));
    }
}
