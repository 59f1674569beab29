/*
 * Uploads the avatar image at a local path for the registering user, saves the avatar value the
 * server sends back, and then deletes the local file. LoadingTask drives the flow: request()
 * performs the call, and onSuccess receives the response body as JSON text.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends LoadingTask {

    final RegisterActivity activity;
    /**
     * Path to the local image file. It is uploaded in request() and deleted in onSuccess.
     */
    final String avatarPath;

    AvatarUploadTask(RegisterActivity activity, Context context, boolean showDialog, String path) {
        super(context, showDialog);
        this.activity = activity;
        avatarPath = path;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.updateAvatar(avatarPath);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        JSONObject json2 = new JSONObject(json);
        AppPreferences.saveUserAvatar(JsonUtils.getString(json2, "avatar"));
        // The file is deleted here in onSuccess, not in request(), so it stays on disk unless this
        // callback runs.
        File file = new File(avatarPath);
        FileUtils.deleteFile(file);
    }
}
