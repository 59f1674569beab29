package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.comment.CommentModel;

/**
 * Shows the picture of an image comment, passed as the "comment" extra, on its own screen. A
 * picture that has not been uploaded yet is read from its local path. A tap closes the screen.
 */
public class PictureDetailActivity extends BaseActivity implements View.OnClickListener {
    ImageView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        pictureView = (ImageView) findViewById(R.id.iv_picture);
        pictureView.setOnClickListener(this);
        CommentModel comment = (CommentModel) getIntent().getSerializableExtra("comment");
        if (comment != null) {
            if (Boolean.TRUE.equals(comment.getIsLocalImage())) {
                ImageUtils.displayLocalImage(comment.getImage(), pictureView);
            } else {
                ImageUtils.displayImage(comment.getImage(), pictureView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
