/*
 * Hosts a ShareDetailFragment declared in the layout with tag "share". onCreate reads an activity
 * id (default 0) and an optional serialized CommentModel from the intent, passes the comment first
 * when present and then the id. Back presses go through the fragment's input panel first, and the
 * screen finishes only when the panel reports it can go back.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.chat.ShareDetailFragment;
import com.dranobex.model.comment.CommentModel;

public class ShareDetailActivity extends BaseActivity {
    ShareDetailFragment shareFragment;
    CommentModel comment = null;
    int activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        ButterKnife.bind(this);
        activityId = getIntent().getIntExtra("activity_id", 0);

        comment = (CommentModel) getIntent().getSerializableExtra("comment");
        // The fragment is looked up, not created, so setContentView must inflate it before this
        // line.
        shareFragment = (ShareDetailFragment) getSupportFragmentManager().findFragmentByTag("share");
        if (comment != null) {
            shareFragment.updateComment(comment);
        }
        shareFragment.updateData(activityId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When isBack returns false, the press only hides the panel; the screen finishes on a
        // later press once isBack is true.
        if (!shareFragment.getInputFragment().isBack()) {
            shareFragment.getInputFragment().hidePanel();
        } else {
            finish();
        }

    }
}
