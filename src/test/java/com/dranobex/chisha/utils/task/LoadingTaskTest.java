/*
 * Runs a LoadingTask subclass with a canned ApiResponse, or with none, and records which hooks run
 * and in what order. Each run blocks until the background request is done, then idles the main
 * looper, so the result hooks and any toast have run before the assertions. The tests cover a 201
 * reply, a 400 reply whose message is toasted, and an IOException from request, which is shown as
 * a network failure.
 */
package com.dranobex.chisha.utils.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranobex.model.response.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingTaskTest {

    /** Records the hooks in the order they run. */
    static class RecordingTask extends LoadingTask {
        final ApiResponse response;
        final List<String> calls = new ArrayList<>();

        RecordingTask(ApiResponse response) {
            super(RuntimeEnvironment.getApplication(), false);
            this.response = response;
        }

        @Override
        protected ApiResponse request() throws IOException {
            // A null response stands for no reply at all. request throws an IOException, which the
            // tests expect to end in onFailure and the network-failure toast.
            if (response == null) {
                throw new IOException("offline");
            }
            return response;
        }

        @Override
        protected void onSuccess(String result) {
            calls.add("success:" + result);
        }

        @Override
        protected void onFailure() {
            calls.add("failure");
        }

        @Override
        protected void onFinish() {
            calls.add("finish");
        }
    }

    /**
     * get() waits for the background work, but the result hooks run on the main looper, so that
     * looper must be idled before calls is read.
     */
    private static List<String> run(ApiResponse response) throws Exception {
        RecordingTask task = new RecordingTask(response);
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        return task.calls;
    }

    @Test
    public void aSuccessfulReplyHandsOnItsBody() throws Exception {
        // A 201 reply counts as success: onSuccess gets the raw body, onFinish follows, and no
        // toast is shown.
        assertEquals(Arrays.asList("success:{\"id\":3}", "finish"), run(new ApiResponse<>(201, "Created", "{\"id\":3}")));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailedReplyIsToastedWithItsMessage() throws Exception {
        // A 400 reply calls onFailure and then onFinish, and its message is shown as a toast.
        assertEquals(Arrays.asList("failure", "finish"), run(new ApiResponse<>(400, "手机号已注册", "{\"msg\":\"手机号已注册\"}")));
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReplyAtAllCountsAsANetworkFailure() throws Exception {
        assertEquals(Arrays.asList("failure", "finish"), run(null));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
