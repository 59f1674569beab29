/*
 * Background request that loads notifications through the owning activity's ApiClient. It replaces
 * the app-wide MyApp.notifications list with the filtered results and announces the new count on
 * the EventBus. Both BaseActivity.onRestart and the poll timer start it through loadNotifications.
 */
package com.dranobex.chisha.ui.base;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.notification.BaseNotificationModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class NotificationLoadTask extends LoadingTask {
    final BaseActivity activity;
    final String userId;
    final String lastId;

    NotificationLoadTask(BaseActivity activity, Context context, boolean showLoadingDialog, String userId, String lastId) {
        super(context, showLoadingDialog);
        this.activity = activity;
        this.userId = userId;
        this.lastId = lastId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchNotifications(userId, lastId);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        Log.i("notify", response);
        // The shared list is emptied before parsing, so a response that then throws JSONException
        // leaves it empty rather than holding the previous batch.
        MyApp.notifications.clear();
        JSONObject json = new JSONObject(response);
        // The results field is a JSON array string, which BaseActivity.parseNotifications narrows
        // to the six supported types.
        String results = JsonUtils.getString(json, "results");
        List<BaseNotificationModel> notifications = activity.parseNotifications(results);
        MyApp.unreadCount = notifications.size();
        for (int i = 0; i < notifications.size(); i++) {
            MyApp.notifications.add(i, notifications.get(i));
        }
        int count = MyApp.notifications.size();
        // Nothing is posted for zero notifications, so listeners keep their previous state; with 3
        // kept items, both notify_show and notification receive 3.
        if (count > 0) {
            EventBus.getDefault().post(count, "notify_show");
            EventBus.getDefault().post(count, "notification");
        }
    }
}
