/*
 * Sends the given notification ids to the server through the owning UnReadFragment's API client.
 * On success it empties the app-wide notification list and resets the unread count to zero.
 */
package com.dranobex.chisha.ui.fragment.notification;

import android.content.Context;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

class UpdateNotificationsTask extends LoadingTask {
    final UnReadFragment fragment;
    final List ids;
    UpdateNotificationsTask(UnReadFragment fragment, Context context, boolean progressed, List ids) {
        super(context, progressed);
        this.fragment = fragment;
        this.ids = ids;
    };

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.updateNotifications(ids);
    }

    @Override
    protected void onSuccess(String request) {
        // Clears shared state in MyApp, so code reading it afterwards sees an empty list and a
        // zero count.
        MyApp.notifications.clear();
        MyApp.unreadCount = 0;
    }
}
