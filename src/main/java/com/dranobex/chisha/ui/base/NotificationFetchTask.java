/*
 * Loads notifications through the activity's ApiClient and rebuilds MyApp.notifications from the
 * reply's "results" array. BaseActivity.parseNotifications parses and filters that array. The
 * unread count is set to the number of kept models, and the new size is posted on the default
 * EventBus under both notify_show and notification.
 */
package com.dranobex.chisha.ui.base;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.notification.BaseNotificationModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class NotificationFetchTask extends LoadingTask {
    private final BaseActivity baseActivity;
    final String token;
    final String type;
    NotificationFetchTask(BaseActivity baseActivity, Context ctx, boolean isSilent,String token, String type) {
        super(ctx, isSilent);
        this.baseActivity = baseActivity;
        this.type = token;
        this.token = type;
    }
    @Override
    protected ApiResponse request() throws IOException {
        return baseActivity.apiClient.fetchNotifications(type,token);
    }
    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.i("notify",json);
        // The shared list is cleared before parsing, so a reply that fails to parse leaves it
        // empty.
        MyApp.notifications.clear();

        JSONObject response = new JSONObject(json);
        String results = JsonUtils.getString(response, "results");
        List<BaseNotificationModel> models = baseActivity.parseNotifications(results);
        MyApp.unreadCount=models.size();
        for (int i = 0; i < models.size(); i++) {
            MyApp.notifications.add(i, models.get(i));
        }
        int size = MyApp.notifications.size();
        // With no kept models the list stays empty and unreadCount becomes 0, but no event is
        // posted, so subscribers hear nothing of the drop to zero.
        if (size > 0) {
            EventBus.getDefault().post(size, "notify_show");
            EventBus.getDefault().post(size, "notification");
        }
    }
}
