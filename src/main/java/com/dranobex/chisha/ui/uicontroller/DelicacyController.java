/*
 * Drives the view for one feed entry: it fills in the creator, place, text and tags from a
 * NewsFeedModel and keeps a current index into the entry's reviews, for which it shows the full
 * image, review text and agree tag. The constructors bind the views and build the image strip,
 * then call refreshData to show the review at the stored position. Later index changes come from
 * strip clicks or showNextImage/showPreviousImage and all pass through showCurrentImage, which
 * reports the new position to the StateChangeListener. Follow, like and agree taps update the
 * model and label at once, then start a background task to send the change; drafts skip these and
 * load images from local paths.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ImageListAdapter;
import com.dranobex.chisha.adapter.OnItemClickListener;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.ui.activity.RepoPageActivity;
import com.dranobex.chisha.ui.activity.ShareDetailActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.ColorTag;
import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.chisha.widget.MaxHeightScrollView;
import com.dranobex.chisha.widget.TagView;
import com.dranobex.chisha.widget.dialog.BucketDialog;
import com.dranobex.model.activity.FeedItemListenerArg;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener so the image strip's adapter can report taps back through
 * onItemClick.
 */
public class DelicacyController implements OnItemClickListener{
    @Bind(R.id.tv_repo_feature)
    TextView tvRepoFeature;
    @Bind(R.id.iv)
    ImageView foodImage;
    @Bind(R.id.hlv_container)
    HListView imgsContainer;
    @Bind(R.id.tv_repo_name)
    TextView repoName;
    @Bind(R.id.tv_delete)
    TextView deleteText;
    @Bind(R.id.tv_type)
    TextView tagText;
    @Bind(R.id.tv_want_eat)
    TextView tagWantEat;
    @Bind(R.id.tv_follow_action)
    TextView tvFollowAction;
    @Bind(R.id.tv_comment)
    TextView tagComment;
    @Bind(R.id.cb_like)
    CheckBox tagLike;
    @Bind(R.id.tagView)
    TagView tagView;
    @Bind(R.id.tv_content)
    LinkTextView contentText;
    @Bind(R.id.tv_food_info)
    TextView foodInfo;
    @Bind(R.id.tv_food_name)
    TextView foodName;
    @Bind(R.id.sv)
    MaxHeightScrollView scrollView;

    View rootView;

    @Bind(R.id.iv_user_avatar)
    CircleImageView userAvatar;
    @Bind(R.id.tv_user_name)
    TextView userName;
    @Bind(R.id.tv_time)
    TextView createTime;

    int initialPosition = 0;
    /**
     * Indexes feed.getReviews(), imageUrls and displayUrls at the same time. All three are filled
     * in the same order, so one index picks the same review in each.
     */
    int currentIndex = 0;

    ImageListAdapter imageAdapter;
    ReviewModel currentReview;
    ApiClient requestParams = new ApiClient();
    StateChangeListener stateListener;
    BucketDialog bucketDialog;
    GestureDetector gestureDetector;

    /**
     * imageUrls holds the full image for each review and feeds the large view. displayUrls holds
     * what the strip shows, which can be thumbnails when wifi is off.
     */
    List<String> imageUrls = new ArrayList<>();
    List<String> displayUrls = new ArrayList<>();
    @Bind(R.id.rl_action_panel)
    RelativeLayout actionPanel;

    /**
     * Position holder handed to the listener. refreshData replaces it with the caller's object.
     */
    FeedItemListenerArg positionState = new FeedItemListenerArg();
    /**
     * liked and agreed record whether the user has liked the entry and agreed with the current
     * review, so a tap knows which way to toggle.
     */
    boolean liked = false;
    boolean agreed = false;
    /**
     * Sampled once in setupViews, so later changes in the network are not picked up.
     */
    boolean wifiConnected = false;

    Context context;
    NewsFeedModel feed;

    /**
     * Maps a review's evaluation key to the label shown on tagText. A key other than the three
     * below gives a null label.
     */
    static HashMap<String, String> evaluationLabels = new HashMap<String, String>();

    static {
        evaluationLabels.put("good", "好吃");
        evaluationLabels.put("bad", "难吃");
        evaluationLabels.put("normal", "一般");
    }

    public DelicacyController(View rootView, Context context, FeedItemListenerArg positionState, int initialPosition,
                              NewsFeedModel feed) {
        this.rootView = rootView;
        this.context = context;
        this.positionState = positionState;
        this.initialPosition = initialPosition;
        this.feed = feed;

        // Binding must come before setupViews, which reads the bound views. refreshData must come
        // after it, because it indexes imageUrls, which loadReviewImages fills.
        ButterKnife.bind(this, rootView);
        setupViews();
        refreshData(positionState);
    }

    /**
     * Uses the field's default FeedItemListenerArg as its position state.
     */
    public DelicacyController(View rootView, Context context, NewsFeedModel feed) {
        this.rootView = rootView;
        this.context = context;
        this.feed = feed;

        ButterKnife.bind(this, rootView);
        setupViews();
        refreshData(positionState);
    }

    @OnClick({R.id.iv_user_avatar, R.id.tv_user_name})
    void toPersonPage() {
        if (!feed.isDraft()) {
            Intent i = new Intent(context, PersonPageActivity.class);
            i.putExtra("user_info", feed.getCreator());
            context.startActivity(i);
        }
    }

    @OnClick(R.id.tv_follow_action)
    void followAction() {
        // For a draft the button reads as an edit action, so the tap goes to
        // TokenUtils.queryNewsFeed instead of following. Otherwise a null relationship means not
        // followed. The label and the model flip first and the request runs afterwards, so the UI
        // does not wait on the network.
        if (TokenUtils.checkTokenIsEmpty(context))
            return;
        AnimationUtils2.showPopScaleAnimation(tvFollowAction);
        if (feed.isDraft()) {
            TokenUtils.queryNewsFeed(context, feed);
        } else {
            if (feed.getCreator().getRelationship() == null) {
                tvFollowAction.setText("已关注");
                feed.getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
                updateRelationship(ApiParams.RelationShip.FOLLOW);
            } else {
                tvFollowAction.setText("关注");
                feed.getCreator().setRelationship(null);
                updateRelationship(ApiParams.RelationShip.NONE);
            }
        }
    }

    @OnClick(R.id.tv_repo_name)
    void toRepoPage() {
        if (!feed.isDraft()) {
            Intent i = new Intent(context, RepoPageActivity.class);
            i.putExtra("repo", feed.getRepo());
            context.startActivity(i);
        }
    }

    @OnClick(R.id.tv_want_eat)
    void wantEat() {
        if (TokenUtils.checkTokenIsEmpty(context))
            return;
        AnimationUtils2.showPopScaleAnimation(tagWantEat);
        // bucketDialog is built in setupViews, so this handler depends on the constructor having
        // finished.
        bucketDialog.showBuckets(UserSession.getUserId(), feed.getRepo().getId());
    }

    @OnClick(R.id.tv_type)
    void updateAttitudes() {
        if (TokenUtils.checkTokenIsEmpty(context))
            return;

        AnimationUtils2.showPopScaleAnimation(tagText);
        if (feed.isDraft()) {
            return;
        }
        // Example: with an agree count of 5 and not yet agreed, the count becomes 6, the attitude
        // AGREE and the suffix '!'; tapping again returns it to 5 with '+1'. The review at
        // currentIndex is the object refreshCurrentReview stored as currentReview, so reading
        // currentReview.getCount() afterwards sees the new count.
        int agreeNum = currentReview.getCount().getAgree();
        if (agreed) {
            agreed = false;
            feed.getReviews().get(currentIndex).getCount().setAgree(agreeNum - 1);
            feed.getReviews().get(currentIndex).setAttitude(Preference.NONE.getValue());
            tagText.setText(TextSpanUtils.textSizeSpannable(evaluationLabels.get(currentReview.getEvaluation()), currentReview.getCount().getAgree(),
                    "+1", agreed));
            updateAttitude(Preference.NONE);
        } else {
            agreed = true;
            feed.getReviews().get(currentIndex).getCount().setAgree(agreeNum + 1);
            feed.getReviews().get(currentIndex).setAttitude(Preference.AGREE.getValue());
            tagText.setText(TextSpanUtils.textSizeSpannable(evaluationLabels.get(currentReview.getEvaluation()), currentReview.getCount().getAgree(),
                    "!", agreed));
            updateAttitude(Preference.AGREE);
        }
    }

    @OnClick(R.id.tv_comment)
    void comment() {
        // Unlike the other actions, this one has no token or draft check.
        Intent i = new Intent(context, ShareDetailActivity.class);
        i.putExtra("activity_id", feed.getId());
        context.startActivity(i);
    }

    @OnClick(R.id.cb_like)
    void updateFeelings() {
        if (TokenUtils.checkTokenIsEmpty(context)) {
            // The checkbox has already toggled itself on click. Setting it back to liked undoes
            // that visual change when the token check stops the action.
            tagLike.setChecked(liked);
            return;
        }
        AnimationUtils2.showPopScaleAnimation(tagLike);
        if (liked) {
            feed.getCount().setLike(feed.getCount().getLike() - 1);
            feed.setFeeling(Preference.NONE.getValue());
            updateFeeling(Preference.NONE);
        } else {
            feed.setFeeling(Preference.LIKE.getValue());
            feed.getCount().setLike(feed.getCount().getLike() + 1);
            updateFeeling(Preference.LIKE);
        }
        // liked flips only after the count is adjusted, so the branch above reads the state from
        // before the tap.
        liked = !liked;
        tagLike.setText(TextSpanUtils.textSizeSpannable("赞", feed.getCount().getLike(), ""));
    }

    @OnClick(R.id.tv_delete)
    void deleteShare() {
        // Shows a confirmation dialog. The delete and cancel work lives in the two listener
        // classes, which receive this controller.
        new AlertDialog.Builder(context).setMessage("确定删除吗？")
                .setPositiveButton("确定", new DelicacyDeleteDialogListener(this))
                .setNegativeButton("取消", new DelicacyDialogCancelListener(this)).show();
    }

    /**
     * Order: tags, delete button, header fields and action panel first, then the image lists and
     * adapter, then the gestures on foodImage.
     */
    private void setupViews() {
        wifiConnected = ToastUtils.isWifiConnected(context);
        bucketDialog = new BucketDialog(context, feed, feed.getRepo());

        setupTags();
        refreshDeleteButton();
        bindFeedData();
        loadReviewImages();

        setupGestures();
    }

    private void bindFeedData() {
        ImageUtils.displayAvatar(feed.getCreator().getAvatar(), userAvatar);
        userName.setText(feed.getCreator().getDisplay_name());
        if (feed.getFeature() != null) {
            tvRepoFeature.setVisibility(View.VISIBLE);
            tvRepoFeature.setText(feed.getFeature().getDisplay_name());
            Log.i("feature", feed.getFeature().getDisplay_name());
        } else {
            Log.i("feature", "null");
            tvRepoFeature.setVisibility(View.GONE);
        }

        if (feed.isDraft()) {
            tvFollowAction.setText("编辑");
            tvFollowAction.setVisibility(View.VISIBLE);
        } else {
            // -1 means no logged-in user here. The follow button is hidden only on the user's own
            // entries.
            if (UserSession.getUserId()!=-1&&UserSession.getUserId() == feed.getCreator().getId()) {
                tvFollowAction.setVisibility(View.GONE);
            } else {
                tvFollowAction.setVisibility(View.VISIBLE);
            }

            if (feed.getCreator().getRelationship() == null) {
                tvFollowAction.setText("关注");
            } else {
                tvFollowAction.setText("已关注");
            }
        }
        if (!TextUtils.isEmpty(feed.getStatus())) {
            contentText.setLinkText(feed.getStatus());
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
        // Caps the place name at 80% of the screen width; for example, 1080 px gives 864.
        repoName.setMaxWidth((int) (AppPreferences.getScreenWidth() * 0.8));
        repoName.setText(DescriptionUtils.getRepoNameWithDistance(feed.getRepo()));
        createTime.setText(TimeUtils.getTimeFromIso(feed.getCreated_at()));
        refreshActionPanel();
    }

    private void refreshActionPanel() {
        if (feed.isDraft()) {
            actionPanel.setVisibility(View.GONE);
        } else {
            actionPanel.setVisibility(View.VISIBLE);
            if (feed.getFeeling() != null && feed.getFeeling().equals(Preference.LIKE.getValue())) {
                liked = true;
            } else {
                liked = false;
            }
            tagLike.setChecked(liked);
            tagWantEat.setText("食单");
            tagLike.setText(TextSpanUtils.textSizeSpannable("赞", feed.getCount().getLike(), ""));
            tagComment.setText(TextSpanUtils.textSizeSpannable("评论", feed.getCount().getComment(), ""));
        }
    }

    /**
     * With no logged-in user (-1), the delete button keeps whatever visibility the layout gives
     * it.
     */
    private void refreshDeleteButton() {
        if(UserSession.getUserId()!=-1) {
            if (feed.getCreator().getId() == UserSession.getUserId()) {
                deleteText.setVisibility(View.VISIBLE);
            } else {
                deleteText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each tag becomes a black ColorTag. An empty list hides tagView instead of showing an empty
     * row.
     */
    private void setupTags() {
        List<String> tags = TokenUtils.initTagList(feed);
        ColorTag[] colorTags = new ColorTag[tags.size()];
        for(int i = 0; i < tags.size(); i++) {
            colorTags[i] = new ColorTag(tags.get(i), Color.parseColor("#000000"));
        }
        if (tags.size()==0) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setTags(colorTags, "   ");
        }
    }

    /**
     * Example with wifi off and four reviews: displayUrls gets the images for indices 0 and 1 and
     * the thumbnails for 2 and 3, while imageUrls holds all four full images. Drafts always use
     * the image path.
     */
    private void loadReviewImages() {
        if (feed.isDraft()) {
            for (ReviewModel review : feed.getReviews()) {
                imageUrls.add(review.getImage());
                displayUrls.add(review.getImage());
            }
            setupImageAdapter();
        } else {
            int index = 0;
            for (ReviewModel r : feed.getReviews()) {
                imageUrls.add(r.getImage());

                // Without wifi only the first two entries show full images, the rest use thumbnails
                if (wifiConnected || index==0 || index==1) {
                    displayUrls.add(r.getImage());
                } else {
                    displayUrls.add(r.getThumbnail());
                }
                index++;
            }
            setupImageAdapter();
        }
    }

    /**
     * With exactly one entry the strip is hidden, since the large image already shows it. Single
     * choice mode lets setItemChecked mark the current entry.
     */
    private void setupImageAdapter() {
        imageAdapter = new ImageListAdapter(context, displayUrls);
        imageAdapter.setIsDraft(feed.isDraft());
        imageAdapter.setListener(this);

        imgsContainer.setFocusable(true);
        imgsContainer.setFocusableInTouchMode(true);
        imgsContainer.setAdapter(imageAdapter);
        imgsContainer.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
        if (displayUrls.size() == 1) {
            imgsContainer.setVisibility(View.GONE);
        } else {
            imgsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupGestures() {
        // The detector is kept in a field. Touches on foodImage go to DelicacySwipeTouchListener,
        // which is given this controller.
        gestureDetector = new GestureDetector(context, new DelicacyLongPressListener(this));
        foodImage.setOnTouchListener(new DelicacySwipeTouchListener(this));
    }

    final void showNextImage() {
        // Stops at the last image, so a step past either end does nothing.
        if (currentIndex < imageUrls.size() - 1) {
            currentIndex++;
            showCurrentImage();
        }
    }

    final void showPreviousImage() {
        if (currentIndex > 0) {
            currentIndex--;
            showCurrentImage();
        }
    }

    private void showCurrentImage() {
        refreshCurrentReview();
        
        if (feed.isDraft()) {
            ImageUtils.displayImageWithAnim("file:///" + imageUrls.get(currentIndex), foodImage);
        } else{
            ImageUtils.displayImageWithAnim(imageUrls.get(currentIndex), foodImage);
        }

        imgsContainer.smoothScrollToPosition(currentIndex);
        imgsContainer.setItemChecked(currentIndex, true);
        notifyStateChanged();
    }

    private void refreshCurrentReview() {
        currentReview = feed.getReviews().get(currentIndex);

        // The result of spliteText decides whether foodInfo is shown, and an empty result hides
        // it. agreed is reset from the review's stored attitude, so each review keeps its own
        // agree state as the user moves between reviews.
        if (TextUtils.isEmpty(TextSpanUtils.spliteText(currentReview.getText()))) {
            foodInfo.setVisibility(View.GONE);
        } else {
            foodInfo.setVisibility(View.VISIBLE);
            foodInfo.setText(TextSpanUtils.spliteText(currentReview.getText()));
        }
        foodName.setText(currentReview.getItem().getDisplay_name());
        // Caps the food name at 0.618 of the screen width; for example, 1080 px gives 667.
        foodName.setMaxWidth((int) (AppPreferences.getScreenWidth() * 0.618));
        String s;
        if (currentReview.getAttitude() != null && currentReview.getAttitude().equals(Preference.AGREE.getValue())) {
            s = "!";
            agreed = true;
        } else {
            s = "+1";
            agreed = false;
        }
        tagText.setTextColor(TokenUtils.getEvaluationTextColor(currentReview.getEvaluation()));
        tagText.setBackgroundResource(TokenUtils.getEvaluationBackground(currentReview.getEvaluation()));
        tagText.setText(TextSpanUtils.textSizeSpannable(evaluationLabels.get(currentReview.getEvaluation()),
                currentReview.getCount().getAgree(), s, agreed));
    }

    public void updateCommentNum(int commentNum) {
        // Writes the count into the model first, so later refreshActionPanel calls show the same
        // number.
        feed.getCount().setComment(commentNum);
        tagComment.setText(TextSpanUtils.textSizeSpannable("评论", feed.getCount().getComment(),""));
    }

    private void notifyStateChanged() {
        // The position is written to positionState even when no listener is set.
        positionState.setPosition(currentIndex);
        if (stateListener != null) {
            stateListener.stateChange(positionState, feed.getId());
        }
    }

    public void refreshData(FeedItemListenerArg positionState) {
        this.positionState = positionState;
        // A draft always starts at index 0, whatever position is passed in. With no reviews the
        // method stops after storing the index and leaves the image alone. It loads the image
        // without calling notifyStateChanged, so restoring a position does not report back to the
        // listener.
        currentIndex = this.positionState.getPosition();
        if (feed.isDraft()) {
            currentIndex = 0;
        }

        if (feed.getReviews() == null || feed.getReviews().size() == 0) {
            return;
        }

        imgsContainer.smoothScrollToPosition(currentIndex);
        imgsContainer.setItemChecked(currentIndex, true);
        if (feed.isDraft()) {
            ImageUtils.displayLocalImageWithRandomSrc("file:///" + imageUrls.get(currentIndex), foodImage, true);
        } else {
            ImageUtils.displayImageWithRandomSrc(imageUrls.get(currentIndex), foodImage);
        }
        refreshCurrentReview();
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Tapping the current entry does nothing. With wifi off, the first pick of another entry
        // swaps the thumbnails for full images. The last entry's display url differing from its
        // image shows that thumbnails are still in use; with four reviews, for example,
        // displayUrls is rebuilt with four full images.
        if (currentIndex == pos)
            return;

        // Swap the thumbnails for full images once another entry is picked
        if (!feed.isDraft() && !wifiConnected) {
            int endIndex = feed.getReviews().size()-1;
            if (!displayUrls.get(endIndex).equals(feed.getReviews().get(endIndex).getImage())) {
                displayUrls.clear();
                for (ReviewModel r : feed.getReviews()) {
                    displayUrls.add(r.getImage());
                }
                imageAdapter.notifyDataSetChanged();
            }
        }

        if (pos > currentIndex) {
            currentIndex = pos;
            // Moving right, the strip scrolls by one item width plus 1 dp once the index reaches 2
            // and more items remain. Example: with 6 images, going from 0 to 3 gives 6 - 3 = 3,
            // which is not above 3, so it scrolls only if the last visible position is below 5.
            if (currentIndex >= 2 && (imageUrls.size() - currentIndex > 3 || imgsContainer.getLastVisiblePosition()
                    < imageUrls.size() - 1)) {
                imgsContainer.smoothScrollBy(view.getWidth() + DensityUtils.dp2px(1f), 0);
            }
        } else {
            currentIndex = pos;
            // Moving left mirrors this. Example: with 6 images, picking 2 gives 6 - 2 = 4 ≥ 3 and
            // 2 > 1, so the strip scrolls back by one item.
            if (imageUrls.size() - currentIndex >= 3 && (currentIndex > 1 || imgsContainer.getFirstVisiblePosition() > 1)) {
                imgsContainer.smoothScrollBy(-view.getWidth() - DensityUtils.dp2px(1f), 0);
            }
        }
        showCurrentImage();
    }

    public void setListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    private void updateRelationship(ApiParams.RelationShip relationship) {
        // Each of these helpers starts a task that carries this controller and the new value. The
        // caller has already changed the model before the task runs.
        new DelicacyFollowTask(this, context, false, relationship).execute();
    }

    private void updateFeeling(Preference feeling) {
        new DelicacyLikeTask(this, context, false, feeling).execute();
    }

    private void updateAttitude(Preference attitude) {
        new DelicacyAgreeTask(this, context, false, attitude).execute();
    }
}
