/*
 * Builds a user's profile page: a zooming header sits above a scrolling body of sections for
 * following, fans, shares, questions, buckets, articles and a map. onCreate inflates the views,
 * hands them to the PullToZoomScrollViewEx, wires the section listeners and sets up the header
 * controller. It then reads the user from an intent extra or a scheme URI and starts a load task.
 * That task reports back through the static showCounts and showSections entry points, which fill
 * in section counts and adapters. EventBus subscribers, live for the whole activity lifetime, keep
 * counts, feed states and follow relationships in step with changes.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.chisha.adapter.DelicacyAdapter;
import com.dranobex.chisha.adapter.NewsFeedAdapter;
import com.dranobex.chisha.adapter.RelationshipAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.uicontroller.PersonHeaderController;
import com.dranobex.chisha.utils.AppScheme;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.SectionClickListener;
import com.dranobex.chisha.widget.SectionItemClickListener;
import com.dranobex.chisha.widget.SectionLayout;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.dranobex.model.person.UserActionCount;
import com.dranobex.model.person.UserDetailModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.QuestionModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PersonPageActivity extends BaseActivity implements SectionClickListener, SectionItemClickListener {

    @Bind(R.id.pullToZomScrollViewEx)
    PullToZoomScrollViewEx zoomScrollViewEx;
    /**
     * These are inflated in code rather than bound, because they are handed to the zoom scroll
     * view as its header, zoom and content parts.
     */
    View headerView, zoomView, contentView;
    PersonHeaderController headerController;

    UserDetailModel userDetail;
    /**
     * Id of the profile shown. It stays at its default of 0 when neither the extra nor a matching
     * URI supplies one, and that value is still passed to the load task.
     */
    int personId;

    SectionLayout articleSection, followingSection, fansSection, shareSection, questionSection, bucketSection, mapSection;

    RelationshipAdapter followingAdapter, fansAdapter;
    DelicacyAdapter shareAdapter;
    NewsFeedAdapter articleAdapter;
    NewsFeedAdapter questionAdapter;
    BucketAdapter2 bucketAdapter;
    /**
     * The adapters read these activity-owned lists, and the state and relationship handlers update
     * them in place, not the user detail's own lists.
     */
    List<BaseNewsFeedModel> articleList = new ArrayList<>();
    List<BaseNewsFeedModel> questionList = new ArrayList<>();

    // Entry points for the background tasks, which live outside this class.
    static void showCounts(PersonPageActivity activity, UserActionCount count) {
        // Lets code outside the class reach the private bindCounts on the given activity.
        activity.bindCounts(count);
    }

    static void showSections(PersonPageActivity activity, UserDetailModel userModel) {
        activity.bindSections(userModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_page);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Order matters: fetchNewsFeeds finds the section views that bindSectionListeners needs,
        // and loadUser uses the header controller that initHeader creates.
        fetchNewsFeeds();
        bindSectionListeners();
        initHeader();
        loadUser();
    }

    private void fetchNewsFeeds() {
        // Inflated with no parent, so the layout params of the XML root are not applied; the
        // header size is set explicitly below instead.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header, null, false);
        zoomView = LayoutInflater.from(this).inflate(R.layout.view_zoom, null, false);
        contentView = LayoutInflater.from(this).inflate(R.layout.view_person_content, null, false);
        mapSection = (SectionLayout) contentView.findViewById(R.id.sec_map);
        followingSection = (SectionLayout) contentView.findViewById(R.id.sec_following);
        fansSection = (SectionLayout) contentView.findViewById(R.id.sec_fans);
        articleSection = (SectionLayout) contentView.findViewById(R.id.sec_article);
        shareSection = (SectionLayout) contentView.findViewById(R.id.sec_share);
        questionSection = (SectionLayout) contentView.findViewById(R.id.sec_question);
        bucketSection = (SectionLayout) contentView.findViewById(R.id.sec_bucket);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        int mScreenWidth = dm.widthPixels;
        // The header takes the full width and three sevenths of the screen height with integer
        // division. For example, a height of 1920 px gives 1920 * 3 / 7 = 822 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, mScreenHeight * 3 / 7);
        zoomScrollViewEx.setHeaderLayoutParams(params);
        zoomScrollViewEx.setZoomView(zoomView);
        zoomScrollViewEx.setHeaderView(headerView);
        zoomScrollViewEx.setScrollContentView(contentView);
    }

    private void bindSectionListeners() {
        mapSection.setSectionClickListener(this);
        followingSection.setSectionClickListener(this);
        fansSection.setSectionClickListener(this);
        articleSection.setSectionClickListener(this);
        shareSection.setSectionClickListener(this);
        questionSection.setSectionClickListener(this);
        bucketSection.setSectionClickListener(this);
        // Only the article, following, fans and bucket sections get item listeners, matching the
        // cases that onItemClick handles.
        articleSection.setItemClickListener(this);
        followingSection.setItemClickListener(this);
        fansSection.setItemClickListener(this);
        bucketSection.setItemClickListener(this);
    }

    private void initHeader() {
        headerController = new PersonHeaderController(this, headerView, zoomView);
        headerController.setAvatarClickable(false);
        headerController.setIsUpdateRelation(true);
    }

    private void loadUser() {
        UserInfoModel user = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        // Everything here except the final load depends on the action bar. Without one, personId
        // keeps its default and the load still runs.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (user != null) {
                actionBar.setTitle(user.getDisplay_name());
                personId = user.getId();
                headerController.setUserViews(user);
            } else {
                Uri uri = getIntent().getData();
                // A URI is used only when its scheme equals AppScheme's. A uid query value that is
                // missing or not numeric finishes the page.
                if (uri != null && AppScheme.uri.getScheme().equals(uri.getScheme())) {
                    try {
                        personId = Integer.parseInt(uri.getQueryParameter("uid"));
                    } catch (NumberFormatException e) {
                        finish();
                        return;
                    }
                    actionBar.setTitle("");
                }
            }
            // Hides the follow button when the page belongs to the current session's user. The -1
            // test keeps a session id of -1 from counting as a match.
            if (UserSession.getUserId() != -1 && personId == UserSession.getUserId())
                headerController.setStarButtonVisiable(View.INVISIBLE);
        }
        loadUserDetail(personId);
    }

    private void loadUserDetail(int userId) {
        new UserInfoLoadTask(this, this, true, userId).execute();
    }

    /**
     * Each section is hidden when its list is null or empty; otherwise it gets an adapter.
     * Followings, followers, shares and buckets are passed to their adapters directly, while
     * questions and articles are first copied into the activity's own lists.
     */
    private void bindSections(UserDetailModel userModel) {
        if (userModel.getFollowings() == null || userModel.getFollowings().size() == 0)
            followingSection.setVisibility(View.GONE);
        else {
            followingAdapter = new RelationshipAdapter(this, userModel.getFollowings(), true, true);
            followingSection.setAdapter(followingAdapter);
        }

        if (userModel.getFollowers() == null || userModel.getFollowers().size() == 0)
            fansSection.setVisibility(View.GONE);
        else {
            fansAdapter = new RelationshipAdapter(this, userModel.getFollowers(), true, true);
            fansSection.setAdapter(fansAdapter);
        }
        if (userModel.getShares() == null || userModel.getShares().size() == 0)
            shareSection.setVisibility(View.GONE);
        else {
            shareAdapter = new DelicacyAdapter(this, userModel.getShares());
            shareSection.setAdapter(shareAdapter);
        }

        if (userModel.getQuestions() == null || userModel.getQuestions().size() == 0)
            questionSection.setVisibility(View.GONE);
        else {
            // Each QuestionModel is added to questionList, the BaseNewsFeedModel list that the
            // question adapter and the sync handlers use.
            for (QuestionModel questionModel : userModel.getQuestions()) {
                questionList.add(questionModel);
            }
            questionAdapter = new NewsFeedAdapter(this, questionList);
            questionSection.setAdapter(questionAdapter);
        }
        if (userModel.getBuckets() == null || userModel.getBuckets().size() == 0)
            bucketSection.setVisibility(View.GONE);
        else {
            bucketAdapter = new BucketAdapter2(this, userModel.getBuckets());
            bucketSection.setAdapter(bucketAdapter);
        }
        if (userModel.getArticles() == null || userModel.getArticles().size() == 0)
            articleSection.setVisibility(View.GONE);
        else {
            // Articles are copied into articleList the same way, keeping their order, so a
            // position in the section matches an index in getArticles.
            for (ArticleModel articleModel : userModel.getArticles()) {
                articleList.add(articleModel);
            }
            articleAdapter = new NewsFeedAdapter(this, articleList);
            articleSection.setAdapter(articleAdapter);
        }
    }

    private void bindCounts(UserActionCount count) {
        // Counts are set on every section, including those that bindSections hid.
        followingSection.setNum(count.getFollowing());
        fansSection.setNum(count.getFollower());
        shareSection.setNum(count.getShare());
        questionSection.setNum(count.getQuestion());
        bucketSection.setNum(count.getBucket());
        articleSection.setNum(count.getArticle());
    }

    @Override
    public void sectionClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.sec_following:
                i = new Intent(this, StarListActivity.class);
                i.putExtra("person_id", personId);
                startActivity(i);
                break;
            case R.id.sec_fans:
                i = new Intent(this, FansListActivity.class);
                i.putExtra("person_id", personId);
                startActivity(i);
                break;
            case R.id.sec_article:
                i = new Intent(this, ShareListActivity.class);
                i.putExtra("user_info", userDetail);
                i.putExtra("newsfeed_type", "article");
                startActivity(i);
                break;
            case R.id.sec_share:
                i = new Intent(this, ShareListActivity.class);
                i.putExtra("user_info", userDetail);
                i.putExtra("newsfeed_type", "share");
                startActivity(i);
                break;
            case R.id.sec_question:
                i = new Intent(this, ShareListActivity.class);
                i.putExtra("user_info", userDetail);
                i.putExtra("newsfeed_type", "question");
                startActivity(i);
                break;
            case R.id.sec_bucket:
                i = new Intent(this, BucketListActivity.class);
                i.putExtra("user_info", userDetail);
                startActivity(i);
                break;
            case R.id.sec_map:
                i = new Intent(this, PersonRepoMapActivity.class);
                i.putExtra("user_info", userDetail);
                startActivity(i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Branches on the clicked view's id compared with the section ids. position indexes the
        // userDetail lists that the section adapters were built from.
        switch (view.getId()) {
            case R.id.sec_following:
                Intent i1 = new Intent(this, PersonPageActivity.class);
                i1.putExtra("user_info", userDetail.getFollowings().get(position));
                startActivity(i1);
                break;
            case R.id.sec_fans:
                Intent i2 = new Intent(this, PersonPageActivity.class);
                i2.putExtra("user_info", userDetail.getFollowers().get(position));
                startActivity(i2);
                break;
            case R.id.sec_article:
                Intent i3 = new Intent(this, ArticleActivity.class);
                i3.putExtra("article", userDetail.getArticles().get(position));
                startActivity(i3);
                break;
            case R.id.sec_bucket:
                Intent i4 = new Intent(this, RepoListActivity.class);
                i4.putExtra("bucket", userDetail.getBuckets().get(position));
                startActivity(i4);
                break;
        }
    }

    private void updateRelation(int userId, ApiParams.RelationShip type) {
        new RelationshipUpdateTask(this, this, userId, type).execute();
    }

    /**
     * Returns true after opening the login screen when the session has an empty access token, so
     * callers can stop; returns false when a token is present.
     */
    boolean requireLogin() {
        if (UserSession.getAccessToken().isEmpty()) {
            startActivity(new Intent(this, LoginOrRegisterActivity.class));
            overridePendingTransition(R.anim.activity_open, 0);
            return true;
        }
        return false;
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

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel stateModel) {
        // Runs for every delete, and for other updates only when the sender recorded in the model
        // is not this activity.
        if (stateModel.getType() == Preference.DELETE || !stateModel.getFrom().equals(this)) {
            if (stateModel.getType().equals(Preference.DELETE) && stateModel.getNewsFeedType().equals("question")) {
                // A deleted question or share lowers that stored count by one before the counts
                // are shown again; for example, a question count of 5 becomes 4.
                userDetail.getCount().setQuestion(userDetail.getCount().getQuestion() - 1);
            } else if (stateModel.getType().equals(Preference.DELETE) && stateModel.getNewsFeedType().equals("share")) {
                userDetail.getCount().setShare(userDetail.getCount().getShare() - 1);
            }
            bindCounts(userDetail.getCount());
            // Share states are updated by updateStateData and the copied questions by
            // updateDelicacyStateData, and then both adapters redraw.
            FeedStateUpdater.updateStateData(stateModel, userDetail.getShares());
            FeedStateUpdater.updateDelicacyStateData(stateModel, questionList);
            if (shareAdapter != null) shareAdapter.notifyDataSetChanged();
            if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel stateModel) {
        Log.i("userInfo", "sync");
        // Applies the changed user's relationship to the copied questions, the copied articles and
        // the followings list, then redraws the three adapters that show them.
        FeedStateUpdater.updateDelicacyRelationship(stateModel.getUser(), questionList);
        FeedStateUpdater.updateDelicacyRelationship(stateModel.getUser(), articleList);
        FeedStateUpdater.syncRelationship(stateModel.getUser(), userDetail.getFollowings());
        // A section that the person has nothing in has no adapter.
        if (followingAdapter != null) followingAdapter.notifyDataSetChanged();
        if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
        if (articleAdapter != null) articleAdapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "update_relationship")
    private void updateRelationShip(String personId) {
        // Only the page of the person whose button was pressed acts. Nothing is sent when
        // requireLogin has already redirected to the login screen.
        if (String.valueOf(userDetail.getId()).equals(personId) && !requireLogin()) {
            // A null relationship counts as not following, so the event follows; any other value
            // unfollows. The button label changes before the request runs.
            if (userDetail.getRelationship() == null) {
                headerController.refreshStarBtn("已关注");
                updateRelation(userDetail.getId(), ApiParams.RelationShip.FOLLOW); //follow
            } else {
                headerController.refreshStarBtn("关注");
                updateRelation(userDetail.getId(), ApiParams.RelationShip.NONE); //remove follow
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the subscriber methods stop receiving events.
        EventBus.getDefault().unregister(this);
    }

}
