/*
 * Shows the comments for one activity. It reads an "activity_id" int extra, defaulting to 0, and
 * an optional serialized "comment" extra, then hands both to the fragment found under the tag
 * "comment". Back presses close that fragment's input panel first and finish the screen only once
 * the input reports isBack().
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.chat.CommentFragment;
import com.dranobex.model.comment.CommentModel;

public class CommentActivity extends BaseActivity {
    CommentFragment commentFragment;
    CommentModel comment = null;
    int activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        activityId = getIntent().getIntExtra("activity_id", 0);
        comment = (CommentModel) getIntent().getSerializableExtra("comment");

        //设置活动id
        commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentByTag("comment");
        // The comment is passed only when one was supplied, and always before updateData receives
        // the activity id.
        if (comment != null) {
            commentFragment.updateComment(comment);
        }
        commentFragment.updateData(activityId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!commentFragment.getInputFragment().isBack()) {
            commentFragment.getInputFragment().hidePanel();
        } else {
            finish();
        }
    }
}
