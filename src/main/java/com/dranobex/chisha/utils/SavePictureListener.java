/*
 * Click handler for the save button in the picture options dialog. It saves whatever drawable the
 * ImageView shows at click time through ImageUtils2, then dismisses the dialog.
 */
package com.dranobex.chisha.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

final class SavePictureListener implements View.OnClickListener {
    final Context context;
    final ImageView imageView;
    final AlertDialog dialog;

    SavePictureListener(Context context, ImageView imageView, AlertDialog alertDialog) {
        this.context = context;
        this.imageView = imageView;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        ImageUtils2.saveDrawableToSDCARD(context, imageView.getDrawable());
        dialog.dismiss();
    }
}
