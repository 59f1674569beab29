/*
 * Holds the views of one text message row, with a LinkTextView beside the plain content, time and
 * name texts, plus avatar, check box and progress bar. These fields start null and are assigned by
 * the adapter, which is fixed at construction.
 */
package com.dranobex.chisha.adapter.comment;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

class TextHolder {
    public TextView actionView;
    public TextView createTimeView;
    public TextView userNameView;
    public LinkTextView commentTextView;
    public CheckBox helpfulBox;
    public CircleImageView avatarView;
    public CircleProgressBar progressBar;
    final CommentAdapter adapter;

    TextHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
