/*
 * Holds the view references of one card-style comment row: avatar images, several text views, a
 * content layout, picture and icon images, a check box and a circular progress bar. Every view
 * field is public and stays null until the adapter assigns it, while the owning adapter is fixed
 * at construction.
 */
package com.dranobex.chisha.adapter.comment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

class CardHolder {
    public CircleImageView headImage;
    public TextView replyText;
    public TextView tipText;
    public TextView contentText;
    public TextView dateText;
    public TextView levelText;
    public TextView nameText;
    public RelativeLayout contentLayout;
    public CheckBox checkBox;
    public ImageView pictureImage;
    public ImageView iconImage;
    public CircleImageView avatarImage;
    public CircleProgressBar progressBar;
    public TextView timeText;
    final CommentAdapter adapter;

    CardHolder(CommentAdapter adapter){
        this.adapter=adapter;
    }

}
