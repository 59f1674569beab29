/*
 * Renders one review as a feed card: the creator's avatar, name and level, the text, star rating,
 * image grid, brand name and location, the like, dislike and comment counts, and the brand's
 * collected state. showCard fills the views and reports a view of the review. setStatus and the
 * vote clicks prefer a copy returned by MyApp.getStatus over the review passed in, so vote and
 * collection state kept in that store wins over the card's own copy. All clickable children report
 * to onClick, which opens screens, shows the delete dialog or starts network tasks for votes and
 * brand collection. Like and dislike only start requests and leave the counters untouched, while
 * follow switches its icon at once.
 */
package com.dranobex.chisha.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ReviewGridAdapter;
import com.dranobex.chisha.ui.activity.BrandDetailActivity;
import com.dranobex.chisha.ui.activity.GeneralListActivity;
import com.dranobex.chisha.ui.activity.LoginActivity;
import com.dranobex.chisha.ui.activity.PersonDetailActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.dialog.DeleteShareDialog;
import com.dranobex.model.cherry_model.ItemIdModel;
import com.dranobex.model.cherry_model.ThroughCherryModel;
import com.dranobex.model.cherry_model.VoteModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;

public class ShareCardView extends LinearLayout implements View.OnClickListener {

    CircleImageView avatar;
    TextView ownerName;
    TextView levelText, locationText, repoNameText, infoText;
    ImageView levelIcon, zanIcon, caiIcon, commentIcon, deleteIcon;
    TextView zanNumText, caiNumText, commentNumText;
    LinkTextView contentText;
    RatingBar ratingBar;
    MyGridView shareGrid;
    LinearLayout newRepoLayout;
    TextView newInfoText;
    CircleImageView followIcon;
    ReviewGridAdapter adapter;

    /**
     * Holds the last vote sent by like or dislike; it is null when the request cancels the current
     * vote.
     */
    VoteModel vote;

    ReviewModel review;
    DeleteShareDialog deleteDialog;
    Context context;
    String source;
    final String tag = getClass().getName();
    ApiClient api = new ApiClient();

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and style 0,
     * so registration and inflation happen once per card.
     */
    public ShareCardView(Context context) {
        this(context, null);
    }

    public ShareCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Registers this view with the default EventBus as soon as it is built, before the child
        // views are inflated.
        EventBus.getDefault().register(this);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_share_card, this);
        avatar = (CircleImageView) findViewById(R.id.civ_avatar);
        ownerName = (TextView) findViewById(R.id.tv_owner_name);
        levelIcon = (ImageView) findViewById(R.id.iv_person_level);
        levelText = (TextView) findViewById(R.id.tv_person_level);
        infoText = (TextView) findViewById(R.id.tv_info);
        deleteIcon = (ImageView) findViewById(R.id.civ_delete);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        contentText = (LinkTextView) findViewById(R.id.tv_content);
        shareGrid = (MyGridView) findViewById(R.id.gv_share);
        repoNameText = (TextView) findViewById(R.id.tv_repo_name);
        locationText = (TextView) findViewById(R.id.tv_location);
        newRepoLayout = (LinearLayout) findViewById(R.id.ll_new_repo);
        newInfoText = (TextView) findViewById(R.id.tv_new_info);
        zanIcon = (ImageView) findViewById(R.id.civ_zan);
        caiIcon = (ImageView) findViewById(R.id.civ_cai);
        commentIcon = (ImageView) findViewById(R.id.civ_comment);
        zanNumText = (TextView) findViewById(R.id.tv_zan_num);
        caiNumText = (TextView) findViewById(R.id.tv_cai_num);
        commentNumText = (TextView) findViewById(R.id.tv_comment_num);
        followIcon = (CircleImageView) findViewById(R.id.civ_follow_status);

        // Every clickable child shares this view as its listener, and onClick tells them apart by
        // view id.
        avatar.setOnClickListener(this);
        ownerName.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        repoNameText.setOnClickListener(this);
        zanIcon.setOnClickListener(this);
        caiIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        followIcon.setOnClickListener(this);
    }

    public void showCard(ReviewModel review, String source) {
        // Clearing comes before the null check, so a reused card never keeps the previous
        // reviewer's avatar, even when the new review is null or has no creator.
        avatar.setImageBitmap(null);

        // A null review leaves every other view showing whatever the previous call set.
        if(review == null)
            return;

        this.review = review;
        this.source = source;
        //头像 用户名 等级
        if(review.getCreator() != null)
            ImageUtils.displayImage(review.getCreator().getAvatar(), avatar);
        ownerName.setText(review.getCreator() != null ? review.getCreator().getDisplay_name() : null);
        if((review.getCreator() != null) && (review.getCreator().getLevel() != null)){
            levelIcon.setVisibility(VISIBLE);
            levelText.setVisibility(VISIBLE);
            // setBackground exists from API 16; older versions get the same drawable through the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16)
                levelIcon.setBackground(ToastUtils.getLevelBg(context,review.getCreator().getLevel().getId()));
            else
                levelIcon.setBackgroundDrawable(ToastUtils.getLevelBg(context,review.getCreator().getLevel().getId()));
            // Concatenating with an empty string turns the level id into text, so id 3 shows "3".
            levelText.setText(review.getCreator().getLevel().getId() + "");
        } else {
            levelIcon.setVisibility(GONE);
            levelText.setVisibility(GONE);
        }
        //描述
        infoText.setText(review.getInfo());
        //星级
        if(review.getStar_count() != null){
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setStar(review.getStar_count());
        }else
            ratingBar.setVisibility(GONE);

        //内容
        if(review.getText() != null){
            contentText.setVisibility(VISIBLE);
            contentText.setLinkText(review.getText());
        } else
            contentText.setVisibility(GONE);
        //图片
        if(review.getReviews() != null){
            shareGrid.setVisibility(VISIBLE);
            // A new adapter is built on every bind and also receives the review, the source and a
            // fixed false.
            adapter = new ReviewGridAdapter(context, review.getReviews(), review, source, false);
            shareGrid.setAdapter(adapter);
        } else
            shareGrid.setVisibility(GONE);
        //餐厅
        repoNameText.setText(review.getBrand().getDisplay_name());
        // The brand is read without null checks here and below, so a review must carry a brand.
        // The new-repo block is always hidden.
        newRepoLayout.setVisibility(GONE);

        // Info that is only whitespace counts as empty, so " " hides the location line just as
        // null does.
        if (review.getBrand().getInfo() != null && review.getBrand().getInfo().trim().length() > 0) {
            locationText.setVisibility(VISIBLE);
            locationText.setText(review.getBrand().getInfo());
        } else {
            locationText.setVisibility(GONE);
        }
        //赞数，踩数，评论数
        if(MyApp.getStatus(review) != null)
            setStatus((ReviewModel) MyApp.getStatus(review));
        else
            setStatus(review);

        // Every showCard call sends a view-usage request for the review id, so binding the same
        // review again reports it again.
        postClientUsageViewShare(review.getId());
    }

    /**
     * Paints the vote state, the three counters and the collect icon from the given review.
     * Missing counts show "0".
     */
    void setStatus(ReviewModel review) {
        //赞 or 踩
        if(review.getVote() != null) {
            // Only -1 and 1 are handled here. Any other non-null vote leaves the icons and colours
            // as the previous bind set them.
            switch (review.getVote()) {
                case -1:
                    zanIcon.setImageResource(R.mipmap.icon_like_grey);
                    caiIcon.setImageResource(R.mipmap.icon_dislike_red);
                    zanNumText.setTextColor(context.getResources().getColor(R.color.grey));
                    caiNumText.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case 1:
                    zanIcon.setImageResource(R.mipmap.icon_like_red);
                    caiIcon.setImageResource(R.mipmap.icon_dislike_grey);
                    zanNumText.setTextColor(context.getResources().getColor(R.color.red));
                    caiNumText.setTextColor(context.getResources().getColor(R.color.grey));
                    break;
            }
        }else{
            zanIcon.setImageResource(R.mipmap.icon_like_grey);
            caiIcon.setImageResource(R.mipmap.icon_dislike_grey);
            zanNumText.setTextColor(context.getResources().getColor(R.color.grey));
            caiNumText.setTextColor(context.getResources().getColor(R.color.grey));
        }
        //赞数
        if(review.getUp_voted_count() != null)
            zanNumText.setText(review.getUp_voted_count() + "");
        else
            zanNumText.setText("0");
        //踩数
        if(review.getDown_voted_count() != null)
            caiNumText.setText(review.getDown_voted_count() + "");
        else
            caiNumText.setText("0");
        //评论数
        if(review.getComment_count() != null)
            commentNumText.setText(review.getComment_count() + "");
        else
            commentNumText.setText("0");
        //是否收藏
        if(MyApp.getStatus(review.getBrand()) != null)
            setBrandStatus((BrandModel) MyApp.getStatus(review.getBrand()));
        else
            setBrandStatus(review.getBrand());
    }

    /**
     * A null is_collected leaves the follow icon as it was. true shows the collected icon on
     * green, and false shows the empty one on white.
     */
    private void setBrandStatus(BrandModel brandModel){
        if(brandModel.getIs_collected() != null){
            if(brandModel.getIs_collected()) {
                followIcon.setImageResource(R.mipmap.icon_collected);
                followIcon.setFillColor(context.getResources().getColor(R.color.green));
            }else{
                followIcon.setImageResource(R.mipmap.icon_not_collect);
                followIcon.setFillColor(context.getResources().getColor(R.color.white));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch that starts an activity casts context to Activity for the transition, so the
        // card must be created with an Activity context.
        switch (v.getId()) {
            case R.id.tv_repo_name:
                Intent intent = new Intent(context, BrandDetailActivity.class);
                // BrandDetailActivity receives the card's source string and the review's brand
                // object.
                intent.putExtra("SOURCE", source);
                intent.putExtra("BRAND", review.getBrand());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
                break;
            case R.id.civ_avatar:
            case R.id.tv_owner_name:
                Intent creator_intent = new Intent(context, PersonDetailActivity.class);
                Bundle bundle = new Bundle();
                // The profile screen gets a null source, unlike the brand and comment screens.
                bundle.putString("SOURCE", null);
                bundle.putSerializable("USER_SUMMARY", review.getCreator());
                creator_intent.putExtras(bundle);
                context.startActivity(creator_intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
                break;
            case R.id.civ_zan:
                // The pop animation runs even when no one is logged in; only the vote waits on
                // ToastUtils.checkTokenIsEmpty returning false.
                AnimationUtils2.showPopScaleAnimation(zanIcon);
                //判断登录状态
                if (!ToastUtils.checkTokenIsEmpty(context)) {
                    // The copy stored in MyApp is used when present, so the vote decision follows
                    // the latest stored vote rather than the one this card was bound with.
                    if(MyApp.getStatus(review) != null)
                        this.like((ReviewModel) MyApp.getStatus(review));
                    else
                        this.like(review);
                }
                break;
            case R.id.civ_cai:
                AnimationUtils2.showPopScaleAnimation(caiIcon);
                if (!ToastUtils.checkTokenIsEmpty(context)) {
                    if(MyApp.getStatus(review) != null)
                        this.dislike((ReviewModel) MyApp.getStatus(review));
                    else
                        this.dislike(review);
                }
                break;
            case R.id.civ_comment:
                AnimationUtils2.showPopScaleAnimation(commentIcon);
                // The review is stored with MyApp.addStatus before the comment list opens, so the
                // getStatus lookups in showCard, setStatus and the vote handlers can return this
                // object later.
                MyApp.addStatus(review);
                Intent commentIntent = new Intent(context, GeneralListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("SOURCE", source);
                bundle2.putString("LIST_TYPE", "LIST_TYPE_COMMENT_PERSON_LIST");
                bundle2.putSerializable("SHARE", review);
                commentIntent.putExtras(bundle2);
                context.startActivity(commentIntent);
                ((Activity)context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
                break;
            case R.id.civ_follow_status:
                AnimationUtils2.showPopScaleAnimation(followIcon);
                // Uses this class's own checkTokenIsEmpty, which opens the login screen when no
                // access token is stored.
                if (!checkTokenIsEmpty(context)){
                    // Unlike setStatus, this reads the collected flag from the bound review's
                    // brand rather than from MyApp's stored copy. A null flag is treated as not
                    // collected.
                    if(review.getBrand().getIs_collected() != null && review.getBrand().getIs_collected()){//已收藏
                        //取消收藏
                        deleteBrandCollections(review.getBrand().getId());
                        // The icon switches right away, without waiting for the request, and the
                        // brand's is_collected flag is not changed here.
                        followIcon.setImageResource(R.mipmap.icon_not_collect);
                        followIcon.setFillColor(context.getResources().getColor(R.color.white));
                    }else{//没收藏
                        //收藏
                        ItemIdModel itemIdModel = new ItemIdModel(review.getId());
                        ThroughCherryModel throughModel = new ThroughCherryModel();
                        throughModel.setThrough(itemIdModel);
                        postBrandCollections(review.getBrand().getId(), throughModel);
                        followIcon.setImageResource(R.mipmap.icon_collected);
                        followIcon.setFillColor(context.getResources().getColor(R.color.green));
                    }
                }
                break;
            case R.id.civ_delete:
                // Without a creator there is no owner id to pass, so the delete dialog is not
                // shown.
                if (review.getCreator() == null)
                    break;
                deleteDialog = new DeleteShareDialog(context, review.getId(), review.getCreator().getId());
                deleteDialog.show();
                break;
        }
    }

    /*
     *踩,取消踩
     */
    private void dislike(ReviewModel share) {
        // Maps the current vote to a request. -1 (already disliked) cancels, 1 switches to a
        // dislike, and null posts a fresh -1. Any other value sends nothing.
        if(share.getVote() != null){
            switch (share.getVote()){
                case -1:
                    vote = null;
                    cancelVote(share.getId(), vote);
                    break;
                case 1:
                    vote = new VoteModel(-1);
                    postShareVote(share.getId(), vote);
                    break;
            }
        } else {
            vote = new VoteModel(-1);
            postShareVote(share.getId(), vote);
        }
    }

    /*
     *点赞,取消赞
     */
    private void like(ReviewModel share) {
        // Mirrors dislike: 1 cancels, -1 switches to a like, null posts 1, and any other value
        // sends nothing. The on-screen counters are not touched.
        if(share.getVote() != null) {
            switch (share.getVote()) {
                case -1:
                    vote = new VoteModel(1);
                    postShareVote(share.getId(), vote);
                    break;
                case 1:
                    vote = null;
                    cancelVote(share.getId(), vote);
                    break;
            }
        } else {
            vote = new VoteModel(1);
            postShareVote(share.getId(), vote);
        }
    }

    /*
     * 开启task访问网络
     */
    //收藏餐厅
    public void postBrandCollections(int pk, final ThroughCherryModel through){
        // Each call creates and starts a new task that holds this card and its context; pk is the
        // brand id.
        new BrandCollectTask(this, context, false, pk, through).execute();
    }
    //取消收藏
    public void deleteBrandCollections(int pk){
        new BrandUncollectTask(this, context, false, pk).execute();
    }

    // 取消投票
    private void cancelVote(Integer pk, VoteModel vote) {
        new CancelShareVoteTask(this, context, false, pk, vote).execute();
    }

    // 发布投票/点赞/踩
    public void postShareVote(int pk, VoteModel vote) {
        new ShareVoteTask(this, context, false, pk, vote).execute();
    }

    // 记录客户端查看帖子接口
    public void postClientUsageViewShare (int pk) {
        new ShareViewUsageTask(this, context, false, false, pk).execute();
    }

    /**
     * Returns true after opening LoginActivity with the open/fix transition when the stored access
     * token is empty; otherwise it returns false and does nothing. The context must be an Activity
     * for the transition cast.
     */
    public static boolean checkTokenIsEmpty(Context context){
        if (UserSession.getAccessToken().isEmpty()){
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity)context).overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
            return true;
        } else {
            return false;
        }
    }
}
