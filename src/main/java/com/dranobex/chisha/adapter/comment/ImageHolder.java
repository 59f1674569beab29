/*
 * Holds the views of one image message row: a bubble-shaped picture, avatar, name, time, content
 * text, progress bar and check box. These fields start null until the adapter fills them, and the
 * owning adapter is fixed at construction.
 */
package com.dranobex.chisha.adapter.comment;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dranobex.chisha.widget.BubbleImageView;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

class ImageHolder {
    public CircleProgressBar progressBar;
    public TextView actionView;
    public CheckBox helpfulBox;
    public BubbleImageView imageView;
    public TextView createTimeView;
    public CircleImageView avatarView;
    public TextView userNameView;
    final CommentAdapter adapter;

    ImageHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
