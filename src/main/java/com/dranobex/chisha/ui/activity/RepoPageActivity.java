/*
 * Builds and drives a repo page: a pull-to-zoom scroll view with a zoom image, a header with a tag
 * strip, and a content area with address, average price and people-count rows plus four clickable
 * sections (shares, dishes, features, buckets). onCreate runs a fixed sequence: read the repo from
 * the Intent extra or a deep-link URI, inflate and wire the views, then start RepoDetailTask with
 * this activity. The fields repoDetail, shareAdapter and featureAdapter are read by the click
 * handlers and event subscribers, so those paths assume the fields are already set. Event-bus
 * subscribers patch the shares and features lists in place when other screens post changes, and
 * the activity unregisters in onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BucketAdapter;
import com.dranobex.chisha.adapter.DelicacyAdapter;
import com.dranobex.chisha.adapter.DishAdapter;
import com.dranobex.chisha.adapter.FeatureAdapter;
import com.dranobex.chisha.adapter.RecUserAdapter2;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AppScheme;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.chisha.widget.ColorTag;
import com.dranobex.chisha.widget.MarqueeTextView;
import com.dranobex.chisha.widget.SectionClickListener;
import com.dranobex.chisha.widget.SectionItemClickListener;
import com.dranobex.chisha.widget.SectionLayout;
import com.dranobex.chisha.widget.TagView;
import com.dranobex.chisha.widget.dialog.BucketDialog;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.question.FeatureModel;
import com.dranobex.model.repo.RepoCountModel;
import com.dranobex.model.repo.RepoDetailModel;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Listens for both section header clicks and section list item clicks; the four SectionLayouts
 * route to sectionClick and onItemClick, which branch on the clicked view's id.
 */
public class RepoPageActivity extends BaseActivity implements SectionClickListener, SectionItemClickListener {
    BucketAdapter bucketAdapter;
    View headerView;
    View zoomView;
    View contentView;

    LinearLayout addressLayout;
    LinearLayout personNumberLayout;
    LinearLayout mainLayout;
    TagView tagView;

    MarqueeTextView addressText;
    TextView icText;
    TextView avgPriceText;
    TextView peopleNumText;
    TextView featureText;
    ImageView zoomImage;
    SectionLayout shareSection;
    SectionLayout dishSection;
    SectionLayout featureSection;
    SectionLayout bucketSection;

    @Bind(R.id.pullToZomScrollViewEx)
    PullToZoomScrollViewEx pullToZomScrollViewEx;

    /**
     * Assigned only on the deep-link path; when the repo arrives as an extra it stays 0.
     */
    int repoId;
    BucketDialog bucketDialog;

    /**
     * repo holds what the Intent supplied, while repoDetail holds the loaded details and is what
     * sectionClick, onItemClick, the menu and the subscribers read, so they need it non-null.
     */
    RepoDetailModel repoDetail;
    RepoModel repo;
    RecUserAdapter2 shareAdapter;
    DelicacyAdapter singleShareAdapter;
    DishAdapter dishAdapter;
    FeatureAdapter featureAdapter;
    /**
     * Display names collected by showTags before they are turned into ColorTag objects.
     */
    List<String> tagNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_page);

        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscriber methods below receive
        // tagged events only while the activity exists.
        EventBus.getDefault().register(this);

        // Order matters: initialize sets repo before RepoDetailTask starts, and fetchNewsFeeds
        // binds the section views before anything fills them.
        initialize();
        if (isFinishing()) {
            return;
        }
        fetchNewsFeeds();
        loadRepoDetail();
    }

    private void initialize() {

        // An explicit "repo" extra wins; the URI is consulted only when that extra is absent.
        repo = (RepoModel) getIntent().getSerializableExtra("repo");
        if (repo != null) {
            setTitle(repo.getDisplay_name());
        } else {
            Uri uri = getIntent().getData();
            // Only a URI whose scheme matches AppScheme.baseUri is accepted; with no extra and no
            // matching URI, repo stays null and repoId stays 0.
            if (uri != null && AppScheme.baseUri.getScheme().equals(uri.getScheme())) {
                repo = new RepoModel();
                // A uid that is missing or not numeric finishes the page, e.g. "uid=12" gives 12
                // while "uid=abc" finishes.
                try {
                    repoId = Integer.parseInt(uri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
                setTitle(uri.getQueryParameter("display_name"));
                repo.setId(repoId);
                repo.setDisplay_name(uri.getQueryParameter("display_name"));
                Log.d(tag, "uid from url: " + uri.getQueryParameter("display_name"));
            }
        }

    }

    /**
     * Despite its name, this inflates the zoom, header and content views, binds the content
     * widgets and installs all three into the pull-to-zoom view; no data is fetched here.
     */
    private void fetchNewsFeeds() {

        headerView = LayoutInflater.from(this).inflate(R.layout.view_repo_header, null, false);
        zoomView = LayoutInflater.from(this).inflate(R.layout.view_zoom, null, false);
        contentView = LayoutInflater.from(this).inflate(R.layout.view_repo_content, null, false);
        zoomImage = (ImageView) zoomView.findViewById(R.id.iv_zoom);
        tagView = (TagView) headerView.findViewById(R.id.tagView);
        zoomView.findViewById(R.id.iv_black).setVisibility(View.GONE);


        bindSectionViews(contentView);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWindowHeight = dm.heightPixels;
        int mWindowWidth = dm.widthPixels;

        // Header height is three sevenths of the screen height in whole pixels, e.g. a 1920 px
        // display gives 3*1920/7 = 5760/7 = 822.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWindowWidth,
                (int) (3 * mWindowHeight / 7));
        pullToZomScrollViewEx.setHeaderLayoutParams(params);
        pullToZomScrollViewEx.setZoomView(zoomView);
        pullToZomScrollViewEx.setHeaderView(headerView);
        pullToZomScrollViewEx.setScrollContentView(contentView);
        // INVISIBLE keeps the view's layout space but draws nothing; nothing in this file makes it
        // visible again.
        pullToZomScrollViewEx.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks widgets up in the inflated content view rather than the activity layout, because
     * contentView is not attached to the scroll view until after this runs.
     */
    private void bindSectionViews(View contentView) {
        addressLayout = (LinearLayout) contentView.findViewById(R.id.ll_address);
        personNumberLayout = (LinearLayout) contentView.findViewById(R.id.ll_person_number);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.ll);
        addressText = (MarqueeTextView) contentView.findViewById(R.id.tv_repo_address);
        icText = (TextView) contentView.findViewById(R.id.tv_repo_ic);
        avgPriceText = (TextView) contentView.findViewById(R.id.tv_avg_price);
        peopleNumText = (TextView) contentView.findViewById(R.id.tv_people_num);
        featureText = (TextView) contentView.findViewById(R.id.tv_repo_feature);
        shareSection = (SectionLayout) contentView.findViewById(R.id.sec_share);
        dishSection = (SectionLayout) contentView.findViewById(R.id.sec_dish);
        featureSection = (SectionLayout) contentView.findViewById(R.id.sec_feature);
        bucketSection = (SectionLayout) contentView.findViewById(R.id.sec_bucket);
        // All four sections report header clicks, but only buckets and shares report item clicks,
        // so onItemClick handles just those two ids.
        bucketSection.setSectionClickListener(this);
        shareSection.setSectionClickListener(this);
        featureSection.setSectionClickListener(this);
        dishSection.setSectionClickListener(this);
        bucketSection.setItemClickListener(this);
        shareSection.setItemClickListener(this);
        // RepoLocationClickListener receives this activity; refreshDetail later turns clickability
        // off when there is no China location.
        addressLayout.setOnClickListener(new RepoLocationClickListener(this));

    }

    private void loadRepoDetail() {
        new RepoDetailTask(this, this, true).execute();
    }


    /**
     * Turns tag display names into black ColorTags joined by three spaces and hides the tag view
     * when there are none; a null or empty list adds nothing.
     */
    void loadBuiDaoWanMusic(List<TagModel> tagModelList) {

        if (tagModelList != null && tagModelList.size() != 0) {
            for (TagModel tagModel : tagModelList) {
                tagNames.add(tagModel.getDisplay_name());
            }
        }
        ColorTag[] tags = new ColorTag[tagNames.size()];
        for (int j = 0; j < tagNames.size(); j++) {
            tags[j] = new ColorTag(tagNames.get(j), Color.parseColor("#000000"));
        }
        if (tagNames.size() == 0) {
            tagView.setVisibility(View.GONE);
        } else{
            tagView.setVisibility(View.VISIBLE);
            tagView.setTags(tags, "   ");
        }
    }
    /**
     * Copies repoDetail fields into the content rows, so repoDetail must be non-null; each empty
     * field gets a fallback string or hides its row.
     */
    final void refreshDetail() {
        // An empty China location hides icText and makes the address row unclickable; the other
        // branch does not set icText visible again.
        if (TextUtils.isEmpty(repoDetail.getChina_loc()))
        {
            icText.setVisibility(View.GONE);
            addressLayout.setClickable(false);
        }
        else addressLayout.setClickable(true);

        if (TextUtils.isEmpty(repoDetail.getAddress()))
            addressText.setText(R.string.loc_not_known);
        else addressText.setText(repoDetail.getAddress());

        if (TextUtils.isEmpty(repoDetail.getAvg_price()))
            avgPriceText.setText(R.string.average_not_known);
        else
            avgPriceText.setText(getString(R.string.average_head) + repoDetail.getAvg_price()
                    + getString(R.string.average_tail));

        // A null result from getPeopleCount means there is no count to show, so the whole row is
        // hidden.
        String people = DescriptionUtils.getPeopleCount(repoDetail.getMax_hold(), repoDetail.getMin_hold());
        if (people == null)
            personNumberLayout.setVisibility(View.GONE);
        else {
            personNumberLayout.setVisibility(View.VISIBLE);
            peopleNumText.setText(people);
        }

    }

    /**
     * Pushes each count from countModel into its matching section; countModel must be non-null.
     */
    void loadMap(RepoCountModel countModel) {
        dishSection.setNum(countModel.getDish());
        shareSection.setNum(countModel.getShare());
        featureSection.setNum(countModel.getFeature());
        bucketSection.setNum(countModel.getBucket());
    }

    /**
     * Each section opens its own activity with repoDetail, not repo, under the "repo" key; if the
     * details are not loaded yet, that extra is null.
     */
    @Override
    public void sectionClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.sec_dish:
                intent = new Intent(this, RepoDishActivity.class);
                intent.putExtra("repo", repoDetail);
                startActivity(intent);
                break;
            case R.id.sec_share:
                intent = new Intent(this, RepoShareListActivity.class);
                intent.putExtra("repo", repoDetail);
                startActivity(intent);
                break;
            case R.id.sec_feature:
                intent = new Intent(this, RepoFeatureActivity.class);
                intent.putExtra("repo", repoDetail);
                startActivity(intent);
                break;
            case R.id.sec_bucket:
                intent = new Intent(this, RepoBucketsActivity.class);
                intent.putExtra("repo", repoDetail);
                startActivity(intent);
                break;

        }
    }


    /**
     * Position i indexes straight into repoDetail's shares or buckets, so those lists must be in
     * the same order as the adapters showing them.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (view.getId()) {
            case R.id.sec_share:
                // A share is opened only when the list does not hold exactly one entry.
                if (repoDetail.getShares().size() != 1) {
                    Intent intent = new Intent(this, ShareDetailActivity.class);
                    intent.putExtra("activity_id", repoDetail.getShares().get(i).getId());
                    startActivity(intent);
                }
                break;
            case R.id.sec_bucket:
                Intent intent = new Intent(this, RepoListActivity.class);
                intent.putExtra("bucket", repoDetail.getBuckets().get(i));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_repo_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // The bucket dialog is shown only when TokenUtils reports a token, and it needs
            // repoDetail loaded to supply the id.
            case R.id.action_want:
                if (!TokenUtils.checkTokenIsEmpty(this))
                    bucketDialog.showBuckets(UserSession.getUserId(), repoDetail.getId());
                break;
            default:
                break;

        }

        // Both handled cases still fall through to the superclass result instead of returning
        // true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a state change to the shares list when it is a delete or was posted by another
     * sender; non-delete events whose sender is this activity are skipped.
     */
    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel stateModel) {
        if (stateModel.getType() == Preference.DELETE || !stateModel.getFrom().equals(this)) {
            FeedStateUpdater.updateStateData(stateModel, repoDetail.getShares());
            shareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike updateState, this applies every relationship event regardless of sender.
     */
    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel stateModel) {
        FeedStateUpdater.syncDelicacyRelationship(stateModel.getUser(), repoDetail.getShares());
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the agree flag and agree count onto every feature whose id equals the event's; the
     * adapter is refreshed even when nothing matched.
     */
    @Subscriber(tag = "update_feature_agree")
    private void updateFeatureAgree(FeatureModel featureModel) {
        for (FeatureModel f : repoDetail.getFeatures()) {
            if (f.getId().equals(featureModel.getId())) {
                f.setAgree(featureModel.isAgree());
                f.getCount().setAgree(featureModel.getCount().getAgree());
            }
        }
        featureAdapter.notifyDataSetChanged();
    }
}
