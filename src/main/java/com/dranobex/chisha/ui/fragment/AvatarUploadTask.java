/*
 * Uploads the avatar image file at filePath through MeFragment's api. On a handled response it
 * shows a success toast and stores the "avatar" URI returned by the server in AppPreferences. It
 * then shows the bitmap passed at construction in the header and deletes the local file.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends LoadingTask {

    final MeFragment fragment;
    final String filePath;
    final Bitmap bitmap;

    AvatarUploadTask(MeFragment fragment, Context context, boolean isProgressShow, String filePath, Bitmap bitmap) {
        super(context, isProgressShow);
        this.fragment = fragment;
        this.filePath = filePath;
        this.bitmap = bitmap;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.updateAvatar(filePath);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.upload_success));
        JSONObject jsonObject = new JSONObject(response);
        String avatarUri = JsonUtils.getString(jsonObject, "avatar");
        AppPreferences.saveUserAvatar(avatarUri);
        // The header shows the local bitmap held since construction, not the URI just stored, so
        // no image is fetched back.
        fragment.headerController.refreshAvatar(bitmap);
        // The upload file is deleted only here, after the new URI is stored and the header
        // refreshed.
        FileUtils.deleteFile(new File(filePath));
    }
}
