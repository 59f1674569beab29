/*
 * Drives avatar selection for an activity or a support fragment. A dialog offers camera or album,
 * the chosen app runs for a result, and the host passes that result into handleActivityResult,
 * which starts a square crop and then decodes the cropped file into a bitmap. Each step has
 * Activity and Fragment overloads so results return to the caller that started them. The static
 * photoUri links takePhoto to the later camera result, so it must be set before that result is
 * handled.
 */
package com.dranobex.chisha.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class AvatarPicker
{

    /**
     * Fixed file in the external storage root; every camera capture is aimed at this same path.
     */
    private static final String avatarPath =
            Environment.getExternalStorageDirectory() + File.separator + "avatar.jpg";
    /**
     * Set by takePhoto and read by the camera case of handleActivityResult, which takes the
     * photo's location from here rather than from the result intent.
     */
    private static Uri photoUri;

    public static void takePhoto(Activity activity)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = Uri.fromFile(new File(avatarPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 100 is the request code both handlers treat as a camera result.
        activity.startActivityForResult(intent, 100);
    }

    public static void takePhoto(Fragment fragment)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = Uri.fromFile(new File(avatarPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        fragment.startActivityForResult(intent, 100);
    }

    public static void pickImage(Activity activity)
    {
        Crop.pickImage(activity);
    }

    public static void pickImage(Fragment fragment)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started from the fragment so the result reaches the fragment's onActivityResult; 9162 is
        // the code the handlers treat as an album pick.
        fragment.startActivityForResult(intent, 9162);
    }

    public static void cropPhoto(Activity activity, Uri uri)
    {

        // Crops to a 1:1 area and writes to a file named cropped in the app cache dir, the same
        // file for every crop.
        Crop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "cropped")))
                .asSquare()
                .start(activity);

    }

    public static void cropPhoto(Fragment fragment, Uri uri)
    {
        Crop.of(uri, Uri.fromFile(new File(fragment.getActivity().getCacheDir(), "cropped")))
                .asSquare()
                .start(fragment.getActivity(), fragment);
    }

    /**
     * Returns null and does nothing unless resultCode is RESULT_OK; camera (100) and album (9162)
     * results only start a crop, so just the later crop result (6709) yields a bitmap.
     */
    public static Bitmap handleActivityResult(int requestCode, int resultCode, Intent data, ImageView avatarView, Activity
            activity)
    {
        Bitmap bitmap = null;
        Log.i("resultCode", "" + resultCode);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 100://拍照
                    cropPhoto(activity, photoUri);
                    break;
                case 9162: //相册
                    cropPhoto(activity, data.getData());
                    break;
                case 6709://裁剪图片
                    // Decodes the cropped file with 360 as both size arguments and shows it in
                    // avatarView.
                    bitmap = ImageUtils.getSmallBitmap(Crop.getOutput(data).getPath(), 360, 360);
                    avatarView.setImageBitmap(bitmap);
                    break;
            }
        }
        return bitmap;
    }

    /**
     * Same flow as the activity overload, but sets no view and passes the screen width as both
     * size arguments, so the caller must display the returned bitmap.
     */
    public static Bitmap handleActivityResult(int requestCode, int resultCode, Intent data, Fragment fragment)
    {
        Bitmap bitmap = null;
        Log.i("resultCode", "" + resultCode);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 100://拍照
                    cropPhoto(fragment, photoUri);
                    break;
                case 9162: //相册
                    cropPhoto(fragment, data.getData());
                    break;
                case 6709://裁剪图片
                    bitmap = ImageUtils
                            .getSmallBitmap(
                                    Crop.getOutput(data).getPath(),
                                    AppPreferences.getScreenWidth(),
                                    AppPreferences.getScreenWidth());
                    break;
            }
        }
        return bitmap;
    }

    public static void showChooseDialog(Activity activity)
    {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upload_avatar, null);
        dialog.setTitle(MyApp.getContext().getString(R.string.upload_avatar));
        dialog.setView(view);
        TextView cameraText = (TextView) view.findViewById(R.id.tv_camera);
        TextView albumText = (TextView) view.findViewById(R.id.tv_album);
        // Each listener launches its source and dismisses this dialog; the outcome arrives later
        // through handleActivityResult.
        cameraText.setOnClickListener(new ActivityCameraListener(activity, dialog));
        albumText.setOnClickListener(new ActivityAlbumListener(activity, dialog));
        dialog.show();
    }

    public static void showChooseDialog(Fragment fragment)
    {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_upload_avatar, null);
        dialog.setTitle(MyApp.getContext().getString(R.string.upload_avatar));
        dialog.setView(view);
        TextView cameraText = (TextView) view.findViewById(R.id.tv_camera);
        TextView albumText = (TextView) view.findViewById(R.id.tv_album);
        cameraText.setOnClickListener(new FragmentCameraListener(fragment, dialog));
        albumText.setOnClickListener(new FragmentAlbumListener(fragment, dialog));
        dialog.show();
    }
}
