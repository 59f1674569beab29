/*
 * Shows one shared review: the brand, star rating, author avatar, name and level, the list of
 * reviewed items, and like, dislike, comment and collect buttons, plus a second header that
 * repeats author, brand, level and rating. onCreate takes the review either as a serialized
 * ReviewModel under the SHARE extra or from a link whose scheme matches AppUriConfig.appUri, and
 * either way passes only its id to GetReviewTask. bindReview replaces that review with one parsed
 * from JSON text and fills the views, with bindVoteState and bindBrandState drawing vote and
 * collect state. Clicks open other screens with the review in their extras or start vote and
 * collection tasks. EventBus events, received between register in onCreate and unregister in
 * onDestroy, drive sharing, item editing and item refresh.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ReviewItemAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.chisha.widget.RatingBar;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.blurglass.NotifyingScrollView;
import com.dranobex.chisha.widget.dialog.EditReviewItemDialog;
import com.dranobex.chisha.widget.dialog.OccupyNewDialog;
import com.dranobex.chisha.widget.listview.MsdLMListView;
import com.dranobex.chisha.widget.popview.WechatSharePopView;
import com.dranobex.model.cherry_model.ItemIdModel;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.ThroughCherryModel;
import com.dranobex.model.cherry_model.VoteModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SharePageActivity extends BaseActivity {

    @Bind(R.id.notifyingScrollView) NotifyingScrollView notifyingScrollView;
    @Bind(R.id.civ_add_like) CircleImageView civFollowStauts;
    @Bind(R.id.tv_source) TextView tvSource;
    @Bind(R.id.iv_person_level) ImageView ivLevel;
    @Bind(R.id.tv_person_level) TextView tvLevel;
    @Bind(R.id.tv_repo_name) TextView tvRepoName;
    @Bind(R.id.hex_repo_level) Hexagon hexRepoLevel;
    @Bind(R.id.ltv_repo_info) LinkTextView ltvRepoInfo;
    @Bind(R.id.msdlv_share) MsdLMListView msdlv;
    @Bind(R.id.ratingbar) RatingBar ratingBar;
    @Bind(R.id.tv_brand_name) TextView tvBrandName;

    @Bind(R.id.civ_avatar) CircleImageView civAvatar;
    @Bind(R.id.tv_owner_name) TextView tvOwnerName;
    @Bind(R.id.tv_owner_info) TextView tvOwnerInfo;

    @Bind(R.id.civ_like) ImageView civZan;
    @Bind(R.id.civ_dislike) ImageView civCai;
    @Bind(R.id.civ_comment) ImageView civComment;
    @Bind(R.id.tv_zan_num) TextView tvZanNum;
    @Bind(R.id.tv_cai_num) TextView tvCaiNum;
    @Bind(R.id.tv_comment_num) TextView tvCommetnNum;

    @Bind(R.id.view_share) View view;
    @Bind(R.id.view_share_header) View viewShareHeader;

    @Bind(R.id.civ_avatar_share) CircleImageView civAvatarShare;
    @Bind(R.id.tv_title_share) TextView tvTitleShare;
    @Bind(R.id.tv_repo_name_share) TextView tvRepoNameShare;
    @Bind(R.id.hex_repo_level_share) Hexagon hexRepoLevelShare;
    @Bind(R.id.ratingbar_share) RatingBar ratingShare;
    @Bind(R.id.view_footer) View viewShareFooter;
    @Bind(R.id.edit_item) TextView tvEditItem;
    @Bind(R.id.ll_start) View viewStart;

    /**
     * Created by share() and dismissed when the WECHAT_SHARE event arrives. It is null until the
     * share button has been tapped.
     */
    WechatSharePopView sharePopView;


    /**
     * Starts as the SHARE extra or as an id-only model built from a link, then is replaced by the
     * parsed result in bindReview.
     */
    ReviewModel review;
    /**
     * Last vote sent by clickZan or clickCai: VoteModel(1) for a like, VoteModel(-1) for a
     * dislike, or null to withdraw.
     */
    VoteModel vote;

    ReviewItemAdapter reviewAdapter;
    /**
     * Item received through SHOW_REVESE_DIALOG, held until CONFIRM_TO_EDIT passes it to
     * AddDishInfoActivity.
     */
    ReviewItemModel reviewItem;
    EditReviewItemDialog editDialog;

    /**
     * Text from the SOURCE extra. It is shown in tvSource and forwarded as SOURCE to the brand,
     * list and comment screens.
     */
    String source;
    String message;

    private BlurGlassBuilder contentBuilder;

    @OnClick(R.id.ll_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.civ_share)
    void share() {
        sharePopView = new WechatSharePopView(SharePageActivity.this);
        sharePopView.showAtLocation(sharePopView.getContentView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Acts only when the review has a brand and a token exists; otherwise checkTokenIsEmpty may
     * open LoginActivity. A null is_collected counts as not collected. The icon and fill colour
     * switch as soon as the task starts, without waiting for the server's answer.
     */
    @OnClick(R.id.civ_add_like)
    void addLike() {
        if (review.getBrand() != null && !checkTokenIsEmpty(this)) {
            if ((review.getBrand().getIs_collected()) != null && (review.getBrand().getIs_collected())) {
                deleteBrandCollections(review.getBrand().getId());
                civFollowStauts.setImageResource(R.mipmap.icon_not_collect);
                civFollowStauts.setFillColor(getResources().getColor(R.color.white));
            } else {
                // Collecting sends an empty ItemIdModel wrapped in a ThroughCherryModel as the
                // body.
                ItemIdModel itemId = new ItemIdModel();
                ThroughCherryModel through = new ThroughCherryModel();
                through.setThrough(itemId);
                postBrandCollections(review.getBrand().getId(), through);
                civFollowStauts.setImageResource(R.mipmap.icon_collected);
                civFollowStauts.setFillColor(getResources().getColor(R.color.green));
            }
        }

    }

    @OnClick(R.id.tv_brand_name)
    void toBrandPage() {
        Intent intent = new Intent(SharePageActivity.this, BrandDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putSerializable("BRAND", review.getBrand());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the review's creator and a null SOURCE to PersonDetailActivity. The avatar click
     * reuses this path.
     */
    @OnClick(R.id.tv_owner_name)
    void toPersonPage() {
        Intent intent = new Intent(SharePageActivity.this, PersonDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", null);
        bundle.putSerializable("USER_SUMMARY", review.getCreator());
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    @OnClick(R.id.civ_avatar)
    void toPersonPageByAvatar() {
        toPersonPage();
    }

    /**
     * Toggles a like based on the review's current vote. A vote of -1 or null posts VoteModel(1);
     * a vote of 1 sends a null vote through voteReview to withdraw it; any other value does
     * nothing. The pop animation plays before the token check, so it runs even when LoginActivity
     * opens instead.
     */
    @OnClick(R.id.civ_like)
    void clickZan() {
        AnimationUtils2.showPopScaleAnimation(civZan);
        if (!ToastUtils.checkTokenIsEmpty(SharePageActivity.this)) {
            if (review.getVote() != null) {
                // getVote() is checked for null first because the switch unboxes the Integer.
                switch (review.getVote()) {
                    case -1:
                        vote = new VoteModel(1);
                        postShareVote(review.getId(), vote);
                        break;
                    case 1:
                        vote = null;
                        voteReview(review.getId(), vote);
                        break;
                }

            } else {
                vote = new VoteModel(1);
                postShareVote(review.getId(), vote);
            }
        }
    }

    /**
     * The three count labels open GeneralListActivity with the whole review under SHARE. Only
     * LIST_TYPE differs, selecting the list of likers, dislikers or commenters.
     */
    @OnClick(R.id.tv_zan_num)
    void toZanPersonPageByTv() {
        Intent intent = new Intent(SharePageActivity.this, GeneralListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putString("LIST_TYPE", "LIST_TYPE_ZAN_PERSON_LIST");
        bundle.putSerializable("SHARE", review);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    /**
     * Mirror of clickZan: a vote of 1 or null posts VoteModel(-1), and a vote of -1 withdraws the
     * dislike with a null vote.
     */
    @OnClick(R.id.civ_dislike)
    void clickCai() {
        AnimationUtils2.showPopScaleAnimation(civCai);
        if (!ToastUtils.checkTokenIsEmpty(SharePageActivity.this)) {
            if (review.getVote() != null) {
                switch (review.getVote()) {
                    case -1:
                        vote = null;
                        voteReview(review.getId(), vote);
                        break;
                    case 1:
                        vote = new VoteModel(-1);
                        postShareVote(review.getId(), vote);
                        break;
                }

            } else {
                vote = new VoteModel(-1);
                postShareVote(review.getId(), vote);
            }
        }
    }

    @OnClick(R.id.tv_cai_num)
    void toCaiPersonPageByTv() {
        Intent intent = new Intent(SharePageActivity.this, GeneralListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putString("LIST_TYPE", "LIST_TYPE_CAI_PERSON_LIST");
        bundle.putSerializable("SHARE", review);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    /**
     * Opens ReportsActivity with REPORT_TYPE set to REPORT_POST_COMMENT, but only when a token
     * exists.
     */
    @OnClick(R.id.civ_comment)
    void clickComment() {
        AnimationUtils2.showPopScaleAnimation(civComment);
        if (!ToastUtils.checkTokenIsEmpty(SharePageActivity.this)) {
            Intent intent = new Intent(this, ReportsActivity.class);
            intent.putExtra("REPORT_TYPE", "REPORT_POST_COMMENT");
            intent.putExtra("SOURCE", source);
            intent.putExtra("SHARE", review);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
        }

    }

    @OnClick(R.id.tv_comment_num)
    void toCommentPageByTv() {
        Intent intent = new Intent(SharePageActivity.this, GeneralListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putString("LIST_TYPE", "LIST_TYPE_COMMENT_PERSON_LIST");
        bundle.putSerializable("SHARE", review);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentBuilder = new BlurGlassBuilder().contentLayout(R.layout.content_share);
        setContentView(contentBuilder.createView(this, R.layout.header_share, true));
        // Must follow setContentView, since every required view is looked up in the content that
        // BlurGlassBuilder built from content_share and header_share.
        ButterKnife.bind(this);
        // The @Subscriber methods below receive events only between this call and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // The SHARE extra takes precedence over any link data. SOURCE may be absent, and a null
        // text shows as empty in tvSource.
        if (bundle != null && bundle.containsKey("SHARE")) {
            source = bundle.getString("SOURCE");
            review = (ReviewModel) bundle.getSerializable("SHARE");
            tvSource.setText(source);
            if (bundle.getString("MESSAGE") != null) {
                message = bundle.getString("MESSAGE");
            }
            // OccupyNewDialog appears only when a MESSAGE extra was given.
            if (message != null) {
                OccupyNewDialog dialog = new OccupyNewDialog(this, message);
                dialog.show();
            }

        } else {
            Uri data = getIntent().getData();
            // Deep link path. "uid" must be present and numeric. A missing or non-numeric value
            // leaves the id null, so the screen finishes below.
            if (data != null && AppUriConfig.appUri.getScheme().equals(data.getScheme())) {
                review = new ReviewModel();
                try {
                    review.setId(Integer.parseInt(data.getQueryParameter("uid")));
                } catch (NumberFormatException e) {
                    Log.e("SharePageActivity", "invalid uid", e);
                }
            } else {
                // finish() only schedules closing; control still reaches the id check below, where
                // review is null.
                finish();
            }

        }
        // Both entry paths converge here. Only the id is passed on, and the full review is shown
        // once bindReview runs with its JSON.
        if (review != null && review.getId() != null) {
            loadReview(review.getId());
        } else {
            finish();
        }
    }


    private void loadReview(Integer reviewId) {
        new GetReviewTask(this, this, false, reviewId).execute();
    }

    /**
     * Parses obj with fastjson into a new ReviewModel and fills every view from it. The brand,
     * brand level, creator and creator level must all be present, or a NullPointerException
     * follows. It also creates reviewAdapter, which refresh depends on.
     */
    void bindReview(String obj) {

        review = com.alibaba.fastjson.JSON.parseObject(obj, ReviewModel.class);
        ToastUtils.setFont(this, tvRepoName, "hel");
        tvRepoName.setText(review.getBrand().getDisplay_name());
        hexRepoLevel.setText(review.getBrand().getLevel().getId() + "");
        if (review.getText() != null) {
            ltvRepoInfo.setLinkText(review.getText());
        } else {
            ltvRepoInfo.setVisibility(View.GONE);
        }
        reviewAdapter = new ReviewItemAdapter(this, review.getReviews(), review.getCreator().getId());
        msdlv.setAdapter(reviewAdapter);
        reviewAdapter.notifyDataSetChanged();
        msdlv.hideFooter();

        ratingBar.setStar(review.getStar_count());
        tvBrandName.setText(review.getBrand().getDisplay_name());

        ImageUtils.displayImage(review.getCreator().getAvatar(), civAvatar);
        tvOwnerName.setText(review.getCreator().getDisplay_name());

        // View.setBackground exists only from API 16, so older versions set the same drawable
        // through setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            ivLevel.setBackground(ToastUtils.getLevelBg(this, review.getCreator().getLevel().getId()));
        } else {
            ivLevel.setBackgroundDrawable(ToastUtils.getLevelBg(this, review.getCreator().getLevel().getId()));
        }

        // The level id is turned into a string first, because setText with an int on a TextView is
        // read as a string resource id.
        tvLevel.setText(review.getCreator().getLevel().getId() + "");

        // The edit label shows only to the review's author. INVISIBLE keeps its space in the
        // layout, so the row does not shift.
        if (review.getCreator().getId().equals(UserSession.getUserId())) {
            tvEditItem.setVisibility(View.VISIBLE);
        } else {
            tvEditItem.setVisibility(View.INVISIBLE);
        }

        tvOwnerInfo.setText(review.getInfo());

        // The review just loaded is its latest state: MyApp keeps it for the other views of it.
        MyApp.addStatus(review);
        bindVoteState(review);

        // Second copy of author, brand, level and stars for the share header. The title is the
        // author's name, a space and a fixed Chinese phrase.
        ImageUtils.displayImage(review.getCreator().getAvatar(), civAvatarShare);
        tvTitleShare.setText(review.getCreator().getDisplay_name() + " " + "在吃啥发现了好餐厅");
        tvRepoNameShare.setText(review.getBrand().getDisplay_name());
        hexRepoLevelShare.setText(review.getBrand().getLevel().getId() + "");
        ratingShare.setStar(review.getStar_count());

        // Returns to the top when ToastUtils.canScrollUp reports true for the scroll view.
        if (ToastUtils.canScrollUp(notifyingScrollView)) {
            notifyingScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Sets the like and dislike icons from the vote; a value other than -1, 1 or null leaves them
     * unchanged. It writes the three counts, using 0 when a count is null (an up count of 12 gives
     * "12 个赞"), then draws the collect state.
     */
    private void bindVoteState(ReviewModel review) {
        /**
         * vote: 1赞，-1踩
         */
        if (review.getVote() != null) {
            switch (review.getVote()) {
                case -1:
                    civZan.setImageResource(R.mipmap.icon_like_grey);
                    civCai.setImageResource(R.mipmap.icon_dislike_red);
                    break;
                case 1:
                    civZan.setImageResource(R.mipmap.icon_like_red);
                    civCai.setImageResource(R.mipmap.icon_dislike_grey);
                    break;
            }
        } else {
            civZan.setImageResource(R.mipmap.icon_like_grey);
            civCai.setImageResource(R.mipmap.icon_dislike_grey);
        }

        if (review.getUp_voted_count() != null) {
            tvZanNum.setText(review.getUp_voted_count() + " " + "个赞");
        } else {
            tvZanNum.setText("0" + " " + "个赞");
        }

        if (review.getDown_voted_count() != null) {
            tvCaiNum.setText(review.getDown_voted_count() + " " + "个踩");
        } else {
            tvCaiNum.setText("0" + " " + "个踩");
        }

        if (review.getComment_count() != null) {
            tvCommetnNum.setText(review.getComment_count() + " " + "条评论");
        } else {
            tvCommetnNum.setText("0" + " " + "条评论");
        }

        // A brand state kept in MyApp takes precedence over the brand embedded in the review.
        if (MyApp.getStatus(review.getBrand()) != null) {
            bindBrandState((BrandModel) MyApp.getStatus(review.getBrand()));
        } else {
            bindBrandState(review.getBrand());
        }
    }

    /**
     * A null is_collected leaves civFollowStauts as it was.
     */
    private void bindBrandState(BrandModel brand) {
        if (brand.getIs_collected() != null) {
            if ((brand.getIs_collected())) {
                civFollowStauts.setImageResource(R.mipmap.icon_collected);
                civFollowStauts.setFillColor(getResources().getColor(R.color.green));
            } else {
                civFollowStauts.setImageResource(R.mipmap.icon_not_collect);
                civFollowStauts.setFillColor(getResources().getColor(R.color.white));
            }
        }
    }

    private void voteReview(Integer reviewId, VoteModel vote) {
        new VoteReviewTask(this, this, false, reviewId, vote).execute();
    }

    public void postShareVote(int shareId, VoteModel vote) {
        new PostShareVoteTask(this, this, false, shareId, vote).execute();
    }

    public void postBrandCollections(int brandId, ThroughCherryModel through) {
        new PostBrandCollectionTask(this, this, false, brandId, through).execute();
    }

    public void deleteBrandCollections(int brandId) {
        new DeleteBrandCollectionTask(this, this, false, brandId).execute();
    }

    /**
     * Opens LoginActivity and returns true when the stored access token is empty. The context is
     * cast to Activity for the transition, so it must be one.
     */
    public static boolean checkTokenIsEmpty(Context context) {
        if (UserSession.getAccessToken().isEmpty()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
            return true;
        } else return false;
    }

    /**
     * Receives the share type picked in the popup and starts ShareReviewTask with it. It then
     * dismisses sharePopView, which share() must already have created.
     */
    @Subscriber(tag = "WECHAT_SHARE")
    private void setOderBy(int type) {
        shareReview(type);
        sharePopView.dismiss();
    }

    private void shareReview(int type) {
        new ShareReviewTask(this, this, true, type).execute();
    }

    /**
     * Draws v into a new RGB_565 bitmap of the given size. RGB_565 uses 2 bytes per pixel and no
     * alpha, so 1080 by 1920 takes about 4 MB. Anything of v beyond width or height is cut off.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Log.e("sssss","===SharePageActivity==="+ DebugUtils.getLineNumber(new Exception()));
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Log.e("sssss","===SharePageActivity==="+ DebugUtils.getLineNumber(new Exception()));
        Canvas c = new Canvas(b);
        Log.e("sssss","===SharePageActivity==="+ DebugUtils.getLineNumber(new Exception()));
        v.draw(c);
        return b;
    }

    public Bitmap clipShareView(View view, int width, int height, int start, int end) {
        Bitmap shareScreenShot = loadBitmapFromView(view, width, height);
        // Keeps rows start up to end at full width: width 1080, start 200 and end 1400 give a 1080
        // by 1200 bitmap. Android throws IllegalArgumentException when start is negative, end is
        // not above start, or end exceeds height.
        Bitmap bt = Bitmap.createBitmap(shareScreenShot, 0, start, width, end - start, null, false);
        return bt;
    }

    /**
     * Same drawing as loadBitmapFromView, without the logging.
     */
    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Round-trips the bitmap through JPEG at the given quality (0 to 100) and decodes it back as
     * RGB_565, so the result carries the JPEG loss. The input is recycled whenever the decoded
     * bitmap is a different object, so callers must use only the returned one.
     */
    static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap newBitmap = BitmapFactory.decodeStream(bais, null, options);
        if (!newBitmap.equals(bitmap)) {
            ImageUtils.recycle(bitmap);
        }
        return newBitmap;
    }

    /**
     * Stores the item for toEdit, then opens the edit dialog.
     */
    @Subscriber(tag = "SHOW_REVESE_DIALOG")
    void showReveseDialog(ReviewItemModel reviewItemModel) {
        reviewItem = reviewItemModel;
        editDialog = new EditReviewItemDialog(SharePageActivity.this);
        editDialog.show();
    }

    @Subscriber(tag = "CONFIRM_TO_EDIT")
    void toEdit(int recordItemEdit) {
        Intent intent = new Intent(SharePageActivity.this, AddDishInfoActivity.class);
        intent.putExtra("REVIEW_ITEM", reviewItem);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
    }

    @Subscriber(tag = "REFRESH_SHARE_PAGE")
    void refresh(ReviewItemModel reviewItemModel) {
        Log.e("sssssssss","===SharePageActivity==="+ DebugUtils.getLineNumber(new Exception()));
        reviewAdapter.refreshItem(reviewItemModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_half_horizonal_entry, R.anim.activity_horizonal_exit);
    }

}
