/*
 * Shows a preview of the review held in the static MyApp.previewShareReview before it is posted.
 * onCreate builds the screen through a blur-glass builder, binds the views, registers with
 * EventBus and then hides the share, follow, level, owner, status and edit controls so that only
 * the review content and the post button remain. bindReview fills the name, text, review list and
 * rating from that model. Tapping the post button broadcasts a POST_SHARE event and closes the
 * preview. The back row just triggers the normal back handling.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ReviewItemAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.chisha.widget.RatingBar;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.MsdLMListView;
import com.dranobex.model.cherry_model.item.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;

public class PreviewSharePageActivity extends BaseActivity {

    @Bind(R.id.tv_post_share)
    TextView tvPostShare;
    @Bind(R.id.civ_share)
    CircleImageView civShareByWX;
    @Bind(R.id.civ_add_like)
    CircleImageView civFollowStauts;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_repo_name)
    TextView tvRepoName;
    @Bind(R.id.hex_repo_level)
    Hexagon hexRepoLevel;
    @Bind(R.id.ltv_repo_info)
    LinkTextView ltvRepoInfo;
    @Bind(R.id.msdlv_share)
    MsdLMListView msdlv;
    @Bind(R.id.ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.tv_brand_name)
    TextView tvBrandName;
    @Bind(R.id.view_share)
    View view;
    @Bind(R.id.tv_owner_tag)
    TextView tvOwnerTag;
    @Bind(R.id.ll_owner_tag)
    LinearLayout llOwner;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;
    @Bind(R.id.edit_item)
    TextView tvEditItem;

    ReviewItemAdapter adapter;

    /**
     * Holds the builder that wraps the content_share layout; it is only used in onCreate to
     * produce the content view.
     */
    private BlurGlassBuilder blurGlass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout has to be given to the builder before createView, which combines it
        // with the header_share layout.
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.content_share);
        setContentView(blurGlass.createView(this, R.layout.header_share, true));
        // Binding must follow setContentView, because the binder looks up every view in the layout
        // that was just installed.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupDefaultViews();
    }

    private void setupDefaultViews() {
        tvTitle.setText("分享预览");
        tvPostShare.setVisibility(View.VISIBLE);
        civShareByWX.setVisibility(View.GONE);
        civFollowStauts.setVisibility(View.GONE);
        hexRepoLevel.setVisibility(View.GONE);

        // bindReview dereferences this model and its brand without a null check, so
        // MyApp.previewShareReview must be set before this activity starts.
        bindReview(MyApp.previewShareReview);
        tvOwnerTag.setVisibility(View.GONE);
        llOwner.setVisibility(View.GONE);
        llStatus.setVisibility(View.GONE);
        tvEditItem.setVisibility(View.INVISIBLE);
    }

    private void bindReview(ReviewModel review) {
        // Both this name line and tvBrandName show the brand display name.
        tvRepoName.setText(review.getBrand().getDisplay_name());
        // When the review has no text, its info view is removed from layout instead of showing an
        // empty line.
        if (review.getText() != null) {
            ltvRepoInfo.setLinkText(review.getText());
        }else{
            ltvRepoInfo.setVisibility(View.GONE);
        }
        // The adapter is built from the review's own review list and the shared
        // MyApp.reviewDisplayOption.
        adapter = new ReviewItemAdapter(this, review.getReviews(), MyApp.reviewDisplayOption);
        msdlv.setAdapter(adapter);
        // The footer is hidden because the preview list has nothing more to load.
        msdlv.hideFooter();
        // A null star count hides the rating bar rather than passing null to setStar.
        if (review.getStar_count() != null) {
            ratingBar.setStar(review.getStar_count());
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        tvBrandName.setText(review.getBrand().getDisplay_name());
    }

    @OnClick(R.id.tv_post_share)
    void postShare() {
        // Posts the value 0 under the tag POST_SHARE so that subscribers elsewhere can act on it,
        // and then closes the preview.
        EventBus.getDefault().post(0, "POST_SHARE");
        finish();
    }

    @OnClick(R.id.ll_back)
    void onBack() {
        onBackPressed();
    }
}
