/*
 * Uploads a chosen avatar image file through the fragment's API client. On success it shows a
 * toast, stores the avatar value from the server's reply in AppPreferences, redraws the header
 * with the local Bitmap, and then deletes the local file. The fragment must be a MeFragment or a
 * DelicacyActsFragment, because onSuccess casts to one of the two.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends LoadingTask {
    /**
     * The Me tab or 美食活动; each shows the picture in its own header.
     */
    final BaseFragment fragment;
    /**
     * Local image file that is sent to the server and removed after a successful upload.
     */
    final String filePath;
    /**
     * Decoded image handed to the header on success; the stored avatar value comes from the
     * server's reply instead.
     */
    final Bitmap avatar;

    AvatarUploadTask(BaseFragment fragment, Context context, boolean showProgress, String filePath,
                     Bitmap avatar) {
        super(context, showProgress);
        this.fragment = fragment;
        this.filePath = filePath;
        this.avatar = avatar;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.updateAvatar(filePath);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.upload_success));
        JSONObject jsonObject = new JSONObject(result);

        // Saves the server-returned value, so later reads point at the uploaded copy and not at
        // the local file deleted below.
        AppPreferences.saveUserAvatar(JsonUtils.getString(jsonObject, "avatar"));

        if (fragment instanceof MeFragment) {
            ((MeFragment) fragment).headerController.refreshAvatar(avatar);
        } else {
            ((DelicacyActsFragment) fragment).headerController.refreshAvatar(avatar);
        }

        // Reached only after the toast, the parse and the header refresh; if parsing throws first,
        // the local file is kept.
        FileUtils.deleteFile(new File(filePath));
    }
}
