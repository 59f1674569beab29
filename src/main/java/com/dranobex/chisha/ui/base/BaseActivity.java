/*
 * Common base for the app's screens. On create it registers itself as MyApp's current activity,
 * builds an ApiClient and turns on the action bar's up button; pause and resume are reported to
 * AVAnalytics. Across onStop and onRestart it keeps a foreground flag in default shared
 * preferences, and on coming back from the background it refreshes feeds and notifications through
 * the three LoadingTask subclasses. parseNotifications is the parser NotificationFetchTask uses to
 * turn a notification array into models of known types.
 */
package com.dranobex.chisha.ui.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVAnalytics;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.notification.BaseNotificationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass rather than BaseActivity, so log tags name the actual
     * screen.
     */
    public final String tag = getClass().getSimpleName();


    /**
     * Stays null when there is no support action bar, so subclasses must check before use.
     */
    public ActionBar actionBar;

    protected MyApp app;

    /**
     * Counts 30000 ms with 1000 ms ticks. AutoRefreshTimer's onFinish fetches notifications when
     * an access token exists and then starts this same timer again, so once started it polls every
     * 30 s.
     */
    protected AutoRefreshTimer autoRefreshTimer = new AutoRefreshTimer(this, 30000, 1000);

    public ApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        app = MyApp.getInstance();
        apiClient = new ApiClient();
        app.setCurrentActivity(this);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /*-------- keyboard watch (report screen) --------*/

    /**
     * Watches the view rootId of the activity: when the soft keyboard takes more than a quarter of
     * the screen onKeyboardVisibility(View.VISIBLE) runs, when it goes onKeyboardHidden runs.
     */
    protected void observeKeyboard(final android.app.Activity activity, int rootId) {
        final android.view.View root = activity.findViewById(rootId);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            boolean shown;

            @Override
            public void onGlobalLayout() {
                android.graphics.Rect visible = new android.graphics.Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int screenHeight = root.getRootView().getHeight();
                // The keyboard counts as shown when the strip below the visible frame exceeds a
                // quarter of the root height: with height 1920 and visible.bottom 1100, 820 > 480
                // means shown; with bottom 1800, 120 does not.
                boolean nowShown = screenHeight - visible.bottom > screenHeight / 4;
                // Callbacks fire only when the state changes; shown starts false, so a first
                // layout with the keyboard closed calls nothing.
                if (nowShown != shown) {
                    shown = nowShown;
                    if (shown) onKeyboardVisibility(android.view.View.VISIBLE);
                    else onKeyboardHidden();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses; observeKeyboard only ever passes View.VISIBLE here and reports
     * hiding through onKeyboardHidden.
     */
    protected void onKeyboardVisibility(int visibility) {
    }

    protected void onKeyboardHidden() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stores true when the app still owns the top task as this activity stops, e.g. on moving
        // to another screen of the app, and false when the app has left the front.
        boolean currentRunningForeground = isRunningForeground();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isCurrentRunningForeground", currentRunningForeground).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.setCurrentActivity(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A missing flag reads as false. The refresh runs only when the last stop left the app and
        // MyApp.locationFound is false. The flag is then set to true so a second onRestart before
        // the next stop does not fetch again.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isCurrentRunningForeground", false)&&!MyApp.locationFound) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isCurrentRunningForeground", true).apply();
            fetchNewsFeeds();
            // followTopScore is passed as the latitude argument and -1 as the longitude.
            fetchFollowedFeeds(MyApp.followTopScore, -1);
            fetchNotifications("1970-11-05T13:15:30+10:00", null);
        }
    }

    /**
     * @return true if your activity not compeltely in background otherwise false.
     */
    public boolean isRunningForeground() {
        // The result is true when the top activity's class name starts with this package name,
        // e.g. package a.b with top activity a.b.ui.Main.
        String packageName = getAppPackage(this);
        String topActivityClassName = getTopActivityName(this);
        if (packageName != null && topActivityClassName != null &&
                topActivityClassName.startsWith(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
    }

    private String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager =
                (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        // Asks for at most the single top task; the name stays null only when the list itself is
        // null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }

        return topActivityClassName;
    }

    private String getAppPackage(Context context) {
        return context.getPackageName();
    }

    private void fetchFollowedFeeds(double latitude, double longitude) {
        final FollowedFeedTask task = new FollowedFeedTask(this, this, false, latitude, longitude);
        task.execute();
    }

    private void fetchNewsFeeds() {
        // MyApp.feedTopScore goes in as the latitude, address as the tag and lastLocation as the
        // token; a value of -1 skips the request.
        final double latitude = MyApp.feedTopScore;
        final String street = MyApp.address;
        final String last = MyApp.lastLocation;
        if (latitude != -1) {
            final NewsFeedTask task = new NewsFeedTask(this, this, false, latitude, street, last);
            task.execute();
        }
    }


    /**
     * Each call starts a new NotificationFetchTask, whose onSuccess refills MyApp.notifications
     * from the reply.
     */
    protected void fetchNotifications(final String since, final String type) {
        final NotificationFetchTask task = new NotificationFetchTask(this, this, false, since, type);
        task.execute();
    }

    /**
     * 通知消息处理
     */
    private void normalizeNotification(JSONObject jsonObject) throws JSONException {
        // Only objects whose mt is "model" change. The JSON text under model is parsed and stored
        // again under the key named by its type, and that type is copied to model_type, so
        // {mt:model, model:"{type:question}"} becomes {mt:model, question:{type:question},
        // model_type:question}. getString throws JSONException when mt is missing.
        if (jsonObject.getString("mt").equals("model")) {
            JSONObject modelObject = new JSONObject(jsonObject.getString("model"));
            jsonObject.put(modelObject.getString("type"), modelObject);
            jsonObject.put("model_type", modelObject.getString("type"));
            jsonObject.remove("model");
        }
    }

    /**
     * 转成对象
     */
    List<BaseNotificationModel> parseNotifications(String json) throws JSONException {
        // Items are edited in place, since getJSONObject returns the stored object. The normalized
        // array is then serialized again for fastjson.
        final JSONArray array = new JSONArray(json);

        for (int i = 0; i < array.length(); ++i) {
            final JSONObject item = array.getJSONObject(i);
            final String type = item.getString("type");
            // comment is normalized only for commented and replied, answer only for answered and
            // helping. Other types are left as they are, and a missing nested object throws
            // JSONException.
            if (type.equals("commented") || type.equals("replied")) {
                final JSONObject commentObject = item.getJSONObject("comment");
                normalizeNotification(commentObject);
            } else if (type.equals("answered") || type.equals("helping")) {
                final JSONObject answerObject = item.getJSONObject("answer");
                normalizeNotification(answerObject);
            }
        }
        final List<BaseNotificationModel> notifications = JSON.parseArray(array.toString(), BaseNotificationModel.class);
        final List<BaseNotificationModel> result = new ArrayList<BaseNotificationModel>();
        for (BaseNotificationModel notification : notifications) {
            // Keeps the ten listed types in their original order; any other type is dropped, so
            // the result can be shorter than the array.
            if (notification.getType().equals("liked")
                    || notification.getType().equals("agreed")
                    || notification.getType().equals("wanted")
                    || notification.getType().equals("commented")
                    || notification.getType().equals("replied")
                    || notification.getType().equals("followed")
                    || notification.getType().equals("answered")
                    || notification.getType().equals("watched")
                    || notification.getType().equals("helping")
                    || notification.getType().equals("question_forwarded")) {
                result.add(notification);
            }
        }

        return result;
    }


}
