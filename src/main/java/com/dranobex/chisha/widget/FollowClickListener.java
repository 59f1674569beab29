package com.dranobex.chisha.widget;

import android.view.View;

import com.dranobex.chisha.MyApp;
import com.dranobex.model.cherry_model.UserSummaryModel;

/**
 * Tap on a person card's follow button: asks for login when there is no token, else unfollows a
 * person followed (as the latest kept state says) and follows anyone else.
 */
class FollowClickListener implements View.OnClickListener {
    final HeroCardView card;
    final UserSummaryModel userSummary;

    FollowClickListener(HeroCardView card, UserSummaryModel userSummary) {
        this.card = card;
        this.userSummary = userSummary;
    }

    @Override
    public void onClick(View view) {
        if (HeroCardView.checkTokenIsEmpty(card.context)) {
            return;
        }
        UserSummaryModel latest = MyApp.getStatus(userSummary) != null
                ? (UserSummaryModel) MyApp.getStatus(userSummary) : userSummary;
        if (latest.is_followed_by_me()) {
            card.requestUnfollow(userSummary.getId());
        } else {
            card.requestFollow(userSummary.getId());
        }
    }
}
