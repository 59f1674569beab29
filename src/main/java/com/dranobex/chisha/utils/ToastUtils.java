package com.dranobex.chisha.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Toasts, the soft keyboard, screen sizes, coordinate strings and other small helpers shared by
 * the screens. A coordinate string is "longitude,latitude".
 */
public class ToastUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftInput(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /*-------- second share and person pages: login check, keyboard --------*/

    /**
     * Returns true and opens the login page when no access token is stored. The context must be
     * an Activity for the transition.
     */
    public static boolean checkTokenIsEmpty(Context context) {
        if (com.dranobex.api.utils.UserSession.getAccessToken().isEmpty()) {
            context.startActivity(new android.content.Intent(context, com.dranobex.chisha.ui.activity.LoginActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the soft keyboard for the activity's focused view.
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static String attachCoordinate(double longitude, double latitude) {
        return longitude + "," + latitude;
    }

    public static String attachCoordinate(String longitude, String latitude) {
        return longitude + "," + latitude;
    }

    /** The visible span of a map, longitude span first like a coordinate. */
    public static String attachSpan(double spanLng, double spanLat) {
        return spanLng + "," + spanLat;
    }

    public static LatLng getLatLngFromCoodinateLoc(String coordinate) {
        String[] parts = coordinate.split(",");
        return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }

    /** Meters between two points. */
    public static double distanceValueOfTwoPoints(LatLng from, LatLng to) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    /** The distance as shown to the user: "850m" below a kilometre, else "1.2km". */
    public static String distanceOfTwoPoints(LatLng from, LatLng to) {
        double meters = distanceValueOfTwoPoints(from, to);
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return String.format(java.util.Locale.US, "%.1fkm", meters / 1000);
    }

    /**
     * Turns an EXIF rational position such as "39/1,54/1,2700/100" (degrees, minutes, seconds)
     * into decimal degrees.
     */
    public static String convertToDegree(String rational) {
        String[] parts = rational.split(",");
        double result = 0;
        double unit = 1;
        for (String part : parts) {
            String[] fraction = part.trim().split("/");
            double value = Double.parseDouble(fraction[0]);
            if (fraction.length > 1) {
                value /= Double.parseDouble(fraction[1]);
            }
            result += value / unit;
            unit *= 60;
        }
        return String.valueOf(result);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** The width of one of count equal columns across the screen. */
    public static int getAverageWidth(Context context, int count) {
        return context.getResources().getDisplayMetrics().widthPixels / count;
    }

    public static int getQuarterWidth(Context context) {
        return getAverageWidth(context, 4);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean canScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /** A name unique enough for local files and drafts. */
    public static String getRandomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getRealPathFromURI(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() ? cursor.getString(column) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    public static Dialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("处理中...");
        dialog.setCancelable(false);
        return dialog;
    }

    /** The badge behind an evaluation: yellow for good, black for normal, red for bad. */
    public static int getEvaBackgroundId(String evaluation) {
        if ("normal".equals(evaluation)) {
            return R.drawable.round_black;
        } else if ("bad".equals(evaluation)) {
            return R.drawable.round_red;
        }
        return R.drawable.round_yellow;
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Shows a pushed message as a local notification. */
    public static void setNotifyType(int icon, String message, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push")
                .setSmallIcon(icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel("push",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Shares a saved image to WeChat; scene is a SendMessageToWX.Req scene and proportion the
     * image's height to width, which the thumbnail keeps.
     */
    public static void wechatShare(int scene, String path, float proportion) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = path;
        WXMediaMessage message = new WXMediaMessage(imageObject);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, Math.max(1, (int) (100 * proportion)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
            ImageUtils.recycle(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        MyApp.wxApi.sendReq(req);
    }

    public static CirclePageIndicator initCirclePagerIndicator(CirclePageIndicator indicator) {
        float density = indicator.getResources().getDisplayMetrics().density;
        indicator.setFillColor(Color.WHITE);
        indicator.setPageColor(Color.GRAY);
        indicator.setStrokeWidth(0);
        indicator.setRadius(3 * density);
        indicator.setSnap(true);
        return indicator;
    }

    // ---- helpers of the brand, branch, share and person pages (cherry generation) ----

    /** Hides every fragment that the manager holds, in the given transaction. */
    public static void hideFragment(android.support.v4.app.FragmentManager fragmentManager,
                                    android.support.v4.app.FragmentTransaction transaction) {
        if (fragmentManager.getFragments() != null) {
            for (android.support.v4.app.Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    /**
     * Sets the typeface named by font ("hel") from assets/fonts/NAME.ttf; without that file the
     * view keeps its typeface.
     */
    public static void setFont(Context context, android.widget.TextView textView, String font) {
        try {
            textView.setTypeface(android.graphics.Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf"));
        } catch (RuntimeException noSuchFont) {
            // the default typeface stays
        }
    }

    /** The colour of a level badge, from grey at level 0 to red at level 5 and above. */
    public static int getLevelColor(int level) {
        int[] colors = {0xff9e9e9e, 0xff8bc34a, 0xff4caf50, 0xff2196f3, 0xff00b26a, 0xffe53935};
        return colors[Math.max(0, Math.min(level, colors.length - 1))];
    }

    /** A round badge in the colour of the level. */
    public static android.graphics.drawable.Drawable getLevelBg(Context context, int level) {
        android.graphics.drawable.GradientDrawable badge = new android.graphics.drawable.GradientDrawable();
        badge.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        badge.setColor(getLevelColor(level));
        return badge;
    }

    /** The distance from the last known position (MyApp.lastLocation) to a "lng,lat" point. */
    public static String distanceToCurrent(String chinaLoc) {
        return distanceOfTwoPoints(getLatLngFromCoodinateLoc(MyApp.lastLocation), getLatLngFromCoodinateLoc(chinaLoc));
    }

    /** The badge behind a numeric evaluation: 1 good, 0 normal, -1 bad. */
    public static int getEvaBackgroundId(Integer evaluation) {
        return getEvaBackgroundId(evaluation == null ? null : evaluation == 0 ? "normal" : evaluation < 0 ? "bad" : "good");
    }

    // ---- helpers of the list, picker, rank and event screens (cherry generation) ----

    /** Rows of a list fade and slide in one after another. */
    public static android.view.animation.LayoutAnimationController getListViewControl() {
        android.view.animation.AnimationSet set = new android.view.animation.AnimationSet(true);
        set.addAnimation(new android.view.animation.AlphaAnimation(0f, 1f));
        set.addAnimation(new android.view.animation.TranslateAnimation(android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(250);
        return new android.view.animation.LayoutAnimationController(set, 0.15f);
    }

    /**
     * Removes every fragment that the manager holds and commits the transaction at once, so the
     * caller starts a new one on an empty container.
     */
    public static void removeAllFragment(android.support.v4.app.FragmentManager fm, android.support.v4.app.FragmentTransaction ft) {
        if (fm.getFragments() != null) {
            for (android.support.v4.app.Fragment fragment : fm.getFragments()) {
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
        }
        ft.commit();
        fm.executePendingTransactions();
    }
}
