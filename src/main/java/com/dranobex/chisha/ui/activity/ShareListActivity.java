/*
 * Shows one user's timeline of a given kind in a DelicacyTimelineFragment found in the layout by
 * tag "fragment". The intent must carry a serialized UserInfoModel under "user_info" and a type
 * string under "newsfeed_type". The fragment is loaded only when the user id is not -1, and the
 * title joins the display name with a suffix chosen by type.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.DelicacyTimelineFragment;
import com.dranobex.model.person.UserInfoModel;

public class ShareListActivity extends BaseActivity {
    DelicacyTimelineFragment timelineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        ButterKnife.bind(this);

        timelineFragment = (DelicacyTimelineFragment) getSupportFragmentManager().findFragmentByTag("fragment");
        UserInfoModel userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        String activityType = getIntent().getStringExtra("newsfeed_type");
        // An id of -1 skips loading, while the title below is still set.
        if (userInfo.getId() != -1) {
            timelineFragment.updateData(userInfo.getId(), activityType);
        }

        // Any type other than "share" or "question" takes the last branch, so an unknown value
        // gets the article suffix too.
        if (activityType.equals("share")) {
            setTitle(userInfo.getDisplay_name() + "的分享");
        } else if (activityType.equals("question")) {
            setTitle(userInfo.getDisplay_name() + "的提问");
        } else {
            setTitle(userInfo.getDisplay_name() + "的文章");
        }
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
}
