/*
 * Fills one article item view from an ArticleModel and handles its taps. The constructor binds the
 * views, and init then writes the creator and the type-specific content. Each tap opens an
 * activity, except the follow label, which toggles the creator's relationship. That toggle changes
 * the label and the model's relationship first and then starts an ArticleRelationShipTask with the
 * new state. The model held here therefore decides what the label shows next.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ArticleActivity;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.ui.activity.WebPageActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.model.newsfeed.article.ArticleModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleController {
    ApiClient apiClient = new ApiClient();
    @Bind(R.id.iv_user_avatar)
    CircleImageView userAvatar;
    @Bind(R.id.tv_user_name)
    TextView userName;
    @Bind(R.id.tv_time)
    TextView createTime;
    @Bind(R.id.tv_tag)
    TextView tagView;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.iv_cover)
    ImageView coverView;
    @Bind(R.id.tv_delete)
    TextView deleteView;
    @Bind(R.id.tv_follow_action)
    TextView followAction;
    @Bind(R.id.iv_black_mask)
    ImageView blackMask;

    Context context;
    ArticleModel article;
    View view;

    public ArticleController (View view, Context context, ArticleModel article) {
        this.view = view;
        this.context = context;
        this.article = article;
        // Binds the annotated fields and click handlers. init must be called afterwards, because
        // it writes into these views.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ll)
    void click() {
        // Only the article and web_page types open anything. An article passes the whole model,
        // while a web page passes just its url.
        switch (article.getType()) {
            case "article":
                Intent intent = new Intent(context, ArticleActivity.class);
                intent.putExtra("article", article);
                context.startActivity(intent);
                break;
            case "web_page":
                Intent web = new Intent(context, WebPageActivity.class);
                web.putExtra("url", article.getUrl());
                context.startActivity(web);
                break;
        }
    }

    @OnClick({R.id.iv_user_avatar, R.id.tv_user_name})
    void toPersonPage() {
        Intent intent = new Intent(context, PersonPageActivity.class);
        intent.putExtra("user_info", article.getCreator());
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_follow_action)
    void follow() {

        // Returns without changing anything when TokenUtils reports no stored token.
        if (TokenUtils.checkTokenIsEmpty(context)) return;

        AnimationUtils2.showPopScaleAnimation(followAction);

        // A null relationship means not followed. For example, null becomes the FOLLOW value and
        // sends a FOLLOW request, while any other value becomes null and sends a NONE request.
        if (article.getCreator().getRelationship() == null) {
            followAction.setText("已关注");
            article.getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
            updateRelationship(ApiParams.RelationShip.FOLLOW);
        } else {
            followAction.setText("关注");
            article.getCreator().setRelationship(null);
            updateRelationship(ApiParams.RelationShip.NONE);
        }
    }

    public void init() {
        bindCreator();
        bindType();
    }

    private void bindCreator() {
        ImageUtils.displayAvatar(article.getCreator().getAvatar(), userAvatar);
        ImageUtils.displayImageWithRandomSrc(article.getCover(), coverView);
        userName.setText(article.getCreator().getDisplay_name());
        createTime.setText(TimeUtils.getTimeFromIso(article.getCreated_at()));

        // Hide the follow button on the signed-in user's own articles
        if ((UserSession.getUserId() == -1) || (UserSession.getUserId() != article.getCreator().getId())) {
            followAction.setVisibility(View.VISIBLE);
        } else {
            followAction.setVisibility(View.GONE);
        }

        // Uses the same rule as follow: null shows the follow prompt, and any other value shows
        // the followed text.
        if ((article.getCreator().getRelationship()) == null) {
            followAction.setText("关注");
        } else {
            followAction.setText("已关注");
        }
    }

    private void bindType() {
        // Types other than these two leave the tag, title and mask untouched.
        switch (article.getType()) {
            case "article":
                tagView.setText(article.getCategory());
                titleView.setText(article.getTitle());
                blackMask.setVisibility(View.VISIBLE);
                break;
            case "web_page":
                // A web page shows only the cover, with the tag, title and mask hidden.
                tagView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                blackMask.setVisibility(View.GONE);
                break;
        }
    }

    private void updateRelationship(ApiParams.RelationShip relationShip) {
        // Starts a new task on each call, passing this controller, false for progressed, and the
        // requested relationship.
        new ArticleRelationShipTask(this, context, false, relationShip).execute();
    }
}
