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
    public CircleImageView cardAvatarView;
    public TextView titleTypeView;
    public TextView titleView;
    public TextView subtitleOneView;
    public TextView subtitleTwoView;
    public TextView actionView;
    public TextView userNameView;
    public RelativeLayout cardLayout;
    public CheckBox helpfulBox;
    public ImageView dishImageView;
    public ImageView repoImageView;
    public CircleImageView avatarView;
    public CircleProgressBar progressBar;
    public TextView createTimeView;
    final CommentAdapter adapter;

    CardHolder(CommentAdapter adapter){
        this.adapter=adapter;
    }

}
