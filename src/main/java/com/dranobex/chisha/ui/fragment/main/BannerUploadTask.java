/*
 * Uploads a chosen banner image file, then on success shows a toast, stores the banner value from
 * the server's reply, redraws the header with the local Bitmap and deletes the file. It follows
 * the same order as the avatar upload, and the same MeFragment-or-DelicacyActsFragment cast
 * applies.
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

class BannerUploadTask extends LoadingTask {
    /**
     * The Me tab or 美食活动; each shows the picture in its own header.
     */
    final BaseFragment fragment;
    /**
     * Local image file that is sent to the server and removed after a successful upload.
     */
    final String filePath;
    /**
     * Filled from the constructor's avatar parameter, which carries the banner bitmap.
     */
    final Bitmap banner;

    BannerUploadTask(BaseFragment fragment, Context context, boolean showProgress, String filePath,
                     Bitmap avatar) {
        super(context, showProgress);
        this.fragment = fragment;
        this.filePath = filePath;
        this.banner = avatar;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.updateBanner(filePath);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.upload_success));
        JSONObject jsonObject = new JSONObject(result);

        // Saves the server-returned banner value rather than the local path, which is deleted
        // below.
        AppPreferences.saveUserBanner(JsonUtils.getString(jsonObject, "banner"));

        if (fragment instanceof MeFragment) {
            ((MeFragment) fragment).headerController.refreshBanner(banner);
        } else {
            ((DelicacyActsFragment) fragment).headerController.refreshBanner(banner);
        }

        // Reached only when everything above succeeded; a JSONException leaves the file in place.
        FileUtils.deleteFile(new File(filePath));
    }
}
