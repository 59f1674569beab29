/*
 * Shows a stack of five reused card views, one restaurant record ("repo") each from a paged
 * search, plus a detail panel and a horizontal dish strip for the current one. A downward swipe
 * moves to the next repo, an upward swipe returns to the previous one, and a tap opens its page.
 * The search bar, price dialog, location picker, filter screen and tag selection all edit one
 * shared ShareModel, searchFilter; the last four arrive as EventBus events. Each new search resets
 * the offset to 0 and calls loadRepoList. topIndex (a position in the circular cardViews list) and
 * repoIndex (a position in repoDetails) always move together, one down and the other up.
 */
package com.dranobex.chisha.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.DishAdapter;
import com.dranobex.chisha.adapter.SearchKeywordAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.chisha.widget.dialog.BucketDialog;
import com.dranobex.chisha.widget.dialog.SetPriceDialog;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.repo.RepoDetailModel;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.model.share.ShareModel;
import com.dranobex.model.surprise.MetaDataModel;
import com.dranobex.api.utils.UserSession;
import com.makeramen.roundedimageview.RoundedImageView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The activity is its own listener for search text changes, for clicks on the search bar and card
 * masks, for touches on the dish mask, and for the keyboard's search action.
 */
public class SearchRepoActivity extends BaseActivity implements TextWatcher, View.OnClickListener,View.OnTouchListener, TextView.OnEditorActionListener {

    @Bind(R.id.tv_nearby)
    TextView tvNearby;
    @Bind(R.id.tv_average)
    TextView tvAverage;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.mask_dish)
    View maskDish;
    @Bind(R.id.mask_unlike)
    View maskUnlike;
    @Bind(R.id.mask_like)
    View maskLike;
    @Bind(R.id.label_average)
    TextView lblAverage;
    @Bind(R.id.label_score)
    TextView lblScore;
    @Bind(R.id.tv_repo_name)
    TextView tvRepoName;
    @Bind(R.id.tv_recommended_average)
    TextView tvRecomdAvg;
    @Bind(R.id.tv_recommended_score)
    TextView tvScore;
    @Bind(R.id.hlv_dishes)
    HListView hlvDishes;
    @Bind(R.id.lv_search_result)
    ListView lvSearchKeyword;
    @Bind(R.id.id_progress)
    CircleProgressBar progressBar;

    /**
     * These live in the action bar's custom view rather than the content layout, so initSearchBar
     * looks them up by hand.
     */
    View searchBarView;
    RelativeLayout searchBarLayout;
    Button clearButton;
    EditText searchEdit;
    TextView cancelText;
    /**
     * Captured from the cards on the first forward or backward animation and reassigned afterwards
     * by reference, so cards take over each other's layout slots as the stack rotates.
     */
    ViewGroup.LayoutParams defaultLayoutParams, farLayoutParams, bottomLayoutParams;


    /**
     * touchRawY is the screen Y of the down event; dragRatio is the signed share of the drag that
     * drives the top card's X rotation and the preview card's offset.
     */
    float touchRawY, lastDeltaY, rotationAngle,startTranslationY,dragRatio;
    /**
     * initialTop is the top card's top at the down event; dragOffset is how far, in pixels, the
     * last incomplete downward drag left the card, consumed by refreshCards and settleCard.
     */
    int initialTop, dragOffset;
    private VelocityTracker velocityTracker;
    private int activePointerId;
    /**
     * Upper bound passed to computeCurrentVelocity so that a single spike cannot produce an
     * unbounded fling speed.
     */
    private int maxFlingVelocity;

    /**
     * cardViews holds the five cards in layout order (iv_repo1 to iv_repo5); dishImages holds the
     * RoundedImageView inside each, at the same index.
     */
    List<View> cardViews = new ArrayList<>();
    List<RoundedImageView> dishImages = new ArrayList<>();

    /**
     * animDuration is in milliseconds; swipeThreshold is in raw pixels, not dp, so the distance
     * needed to commit a swipe shrinks on denser screens.
     */
    final int animDuration = 300;
    final int swipeThreshold = 200;

    final int cardCount = 5;
    /**
     * Starts at 3. Each forward step lowers it modulo 5 (3, 2, 1, 0, 4, …) and each backward step
     * raises it, so the card after the top one is always at (topIndex + 4) % 5.
     */
    int topIndex = cardCount - 2; // top layer card index
    /**
     * Must stay within repoDetails; every handler that starts a new search resets it to 0.
     */
    int repoIndex = 0; // index of repo in repoDetails

    float touchOffsetY = 0, touchBaseY = 0, velocityY = 0;
    /**
     * baseLeft..baseHeight are the top card's bounds, recorded on the first touch;
     * accumulatedOffset sums the distances undone by settleCard until animatePreviousCard uses it
     * and resets it to 0.
     */
    int baseLeft = 0, baseTop = 0, baseWidth = 0, baseHeight = 0, accumulatedOffset = 0;


    List<RepoModel> repoModels = new ArrayList<>();
    List<TagModel> tags = new ArrayList<>();
    List<RepoDetailModel> repoDetails = new ArrayList<>();

    SetPriceDialog priceDialog;
    /**
     * One filter object shared by every search entry point; offset is reset to 0 before each new
     * search.
     */
    ShareModel searchFilter;
    SearchKeywordAdapter keywordAdapter;
    DishAdapter dishAdapter;
    /**
     * Only read here: while it is null or reports no more data, no further page is requested.
     */
    MetaDataModel metaData;
    BucketDialog bucketDialog;

    @OnClick(R.id.tv_nearby)
    void chooseCityClick() {
        Intent intent = new Intent(this, ChooseSpotActivity.class);
        // The flag tells ChooseSpotActivity it was opened from this screen.
        intent.putExtra("FROM_SEARCH_PAGE", true);
        startActivity(intent);
    }

    @OnClick(R.id.tv_average)
    void showDialog() {

        // A new dialog is built on every click, replacing the previous reference.
        priceDialog = new SetPriceDialog(this);
        priceDialog.show();
        ToastUtils.showSoftInput(this);
    }

    @OnClick(R.id.tv_filter)
    void setFilter() {
        Intent intent = new Intent(this, QuestionActivity.class);
        Bundle bundle = new Bundle();
        // Hands the current searchFilter to QuestionActivity along with the same flag used for the
        // location picker.
        bundle.putSerializable("SEARCH_FILTER", searchFilter);
        bundle.putBoolean("FROM_SEARCH_PAGE", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_repo);
        // Binding must come first: loadInitialData reaches progressBar through loadRepoList, and
        // initCards uses the bound mask fields.
        ButterKnife.bind(this);

        loadInitialData();
        initSearchBar();
        initCards();

        ViewConfiguration configuration = ViewConfiguration.get(this);
        // Read before any touch can arrive, because ACTION_MOVE passes this value to
        // computeCurrentVelocity.
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Registering enables the tagged @Subscriber methods below; onDestroy unregisters before
        // unbinding views so no event reaches a null field.
        EventBus.getDefault().register(this);
    }

    /**
     * 加载初始数据
     */
    private void loadInitialData() {

        // 首次搜索空，所有展示
        searchRepos(null);

        // Created only after searchRepos(null) has started. Every later handler (editor action,
        // price, spot, tag) assumes it is non-null.
        searchFilter = new ShareModel();
        searchFilter.setChina_loc(MyApp.chinaLoc);
        searchFilter.setOffset(0);
        // First page of results, using only the stored location and offset 0.
        loadRepoList(searchFilter);


    }

    /**
     * input建议搜索
     */
    private void searchRepos(String keyword) {

        // Called with null on first load and with the current text on every edit, so each
        // keystroke starts a new suggestion task.
        LoadRepoListTask loadRepoListTask = new LoadRepoListTask(this, this, false, keyword);
        loadRepoListTask.execute();
    }

    private void loadRepoList(ShareModel filter) {

        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        progressBar.setVisibility(View.VISIBLE);
        // Brought to the front so the card stack cannot cover it while loading.
        progressBar.bringToFront();
        // The task uses whatever offset the filter currently holds; callers that start a new
        // search set it to 0 first.
        SearchRepoTask searchRepoTask = new SearchRepoTask(this, this, false, filter);
        searchRepoTask.execute();
    }

    private void dislikeRepo(Integer repoId) {
        // Runs on its own; the onClick handler removes the card at once without waiting for this
        // request.
        new DislikeRepoTask(this, this, false, repoId).execute();
    }

    /**
     * Fills the panel below the cards for one repo and rebuilds the dish strip with a new
     * DishAdapter; the two labels stay hidden until the first repo has been shown.
     */
    void showRepoDetail(RepoDetailModel repo) {
        lblAverage.setVisibility(View.VISIBLE);
        lblScore.setVisibility(View.VISIBLE);
        tvRepoName.setText(repo.getDisplay_name());
        tvRecomdAvg.setText(repo.getAvg_price());
        // Scores below 1 are treated as fractions and truncated to a whole percent, so 0.876 gives
        // "87%". Any score of 1 or more is shown as "100%".
        if (repo.getScore() < 1)
            tvScore.setText(String.valueOf((int) (repo.getScore() * 100)) + "%");
        else
            tvScore.setText("100%");

        List<DishModel> dishes = repo.getDishes();
        // CHANGE_BANNER positions index into this same dish list for the current repo.
        dishAdapter = new DishAdapter(this,dishes);
        hlvDishes.setAdapter(dishAdapter);

    }

    /**
     * 装载repoDetail
     */
    final void refreshCards() {
        // Re-lays the top card at the bounds captured on first touch, shifted down by dragOffset.
        // This replaces the manual layout done while the finger was dragging.
        cardViews.get(topIndex).layout(baseLeft, baseTop + dragOffset, baseLeft + baseWidth, baseTop + dragOffset + baseHeight);

        // Walks the current repo and up to four after it. Missing entries hide their card, so near
        // the end of the list fewer cards show.
        for (int i = 0; i < cardCount; i++) {

            if (repoIndex + i < repoDetails.size()) {
                cardViews.get((topIndex + cardCount - i) % cardCount).setVisibility(View.VISIBLE);

                if (repoDetails.get(repoIndex + i).getBanner() != null) {
                    // Images count down from topIndex, matching how topIndex moves on each
                    // advance. With topIndex 3, the repo at i = 1 goes to card 2, which becomes
                    // the top card after the next downward swipe.
                    ImageUtils.displayImage(repoDetails.get(repoIndex + i).getBanner(), dishImages.get((topIndex + cardCount - i) % cardCount));
                } else {
                    dishImages.get((topIndex + cardCount - i) % cardCount).setImageResource(R.drawable.corner_white_big);
                }
            } else {
                cardViews.get((topIndex + cardCount - i) % cardCount).setVisibility(View.INVISIBLE);
            }
        }

        // 上滑预览下一个卡片
        if (repoIndex - 1 >= 0) {
            // Loads the previous repo's banner into card topIndex + 1, which previewNextCard
            // slides up during an upward drag.
            ImageUtils.displayImage(repoDetails.get(repoIndex - 1).getBanner(), dishImages.get((topIndex + 1) % cardCount));

        }
    }

    private void initCards() {
        // The order of these calls fixes the circular order that topIndex walks; at start topIndex
        // 3 refers to iv_repo4.
        cardViews.add(findViewById(R.id.iv_repo1));
        cardViews.add(findViewById(R.id.iv_repo2));
        cardViews.add(findViewById(R.id.iv_repo3));
        cardViews.add(findViewById(R.id.iv_repo4));
        cardViews.add(findViewById(R.id.iv_repo5));

        for (View view : cardViews) {
            // Every card layout must contain an iv_dish view of this type, or the cast fails.
            dishImages.add((RoundedImageView) view.findViewById(R.id.iv_dish));
        }


        // Looks up the same ids ButterKnife already bound. Only maskDish gets the touch listener,
        // and onTouch always returns true, so taps on the card are detected in its ACTION_UP
        // branch.
        maskDish = findViewById(R.id.mask_dish);
        maskUnlike = findViewById(R.id.mask_unlike);
        maskLike = findViewById(R.id.mask_like);

        maskDish.setOnTouchListener(this);
        maskDish.setOnClickListener(this);
        maskUnlike.setOnClickListener(this);
        maskLike.setOnClickListener(this);

        // iv_repo1 starts fully transparent; the animations later set its alpha when it rotates
        // into view.
        cardViews.get(0).setAlpha(0); // 初始时隐藏第一个卡片

        // 设置字体
        ToastUtils.setFont(this, tvRecomdAvg, "hel");
        ToastUtils.setFont(this, tvScore, "hel");

    }


    private void initSearchBar() {

        // Inflated without a parent and installed as the action bar's custom view; actionBar is
        // provided by BaseActivity.
        searchBarView = LayoutInflater.from(this).inflate(R.layout.view_repo_searchbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(searchBarView);

        searchBarLayout = (RelativeLayout) searchBarView.findViewById(R.id.relativeLayout);
        searchEdit = (EditText) searchBarView.findViewById(R.id.et_search);
        clearButton = (Button) searchBarView.findViewById(R.id.btn_clear);
        cancelText = (TextView) searchBarView.findViewById(R.id.tv_cancel);


        // 设置searchBar相关事件
        searchBarLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        clearButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Both stay hidden until the user interacts with the search bar.
        clearButton.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);

    }



    /**
     * Obtains the tracker lazily on the first event and adds every event, including ACTION_DOWN,
     * so ACTION_MOVE has a start point.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
    }

    /**
     * Nulling the field after recycle makes a later trackVelocity obtain a fresh tracker instead
     * of using a recycled one.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Drives the card swipe. DOWN records start positions. MOVE either drags and tilts the top
     * card downward or previews the previous card upward. UP decides by distance and speed: down
     * means next repo, up means previous repo, no movement at all means open the repo; anything
     * else settles the card back. Returning true claims the whole gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int left, top, width, height;


        left = cardViews.get(topIndex).getLeft();
        top = cardViews.get(topIndex).getTop();
        width = cardViews.get(topIndex).getWidth();
        height = cardViews.get(topIndex).getHeight();
        // Bounds are recorded once, while baseLeft is still 0. If the card's left edge really is
        // 0, they are re-read on every touch.
        if (baseLeft == 0) {
            this.baseLeft = left;
            this.baseTop = top;
            this.baseWidth = width;
            this.baseHeight = height;
        }

        // Fed before the switch so that the down event is part of the velocity sample.
        trackVelocity(event);
        VelocityTracker velocityTracker = this.velocityTracker;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                this.touchOffsetY = event.getY();
                // Converts screen Y into the card's parent coordinates. In MOVE the new top is
                // rawY − touchBaseY − touchOffsetY, which equals the start top plus the finger's
                // travel: start top 100 with the finger moving from 500 to 560 gives 160.
                this.touchBaseY = event.getRawY()-event.getY() - cardViews.get(topIndex).getTop();
                this.touchRawY = event.getRawY();

                this.initialTop = cardViews.get(topIndex).getTop();
                this.lastDeltaY = 0;
                // Velocity is read for the first pointer of the gesture only.
                this.activePointerId = event.getPointerId(0);
                this.startTranslationY=cardViews.get(topIndex).getTranslationY();

                break;

            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second; a positive value means the finger is
                // moving down.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                velocityY = velocityTracker.getYVelocity(activePointerId);

                rotationAngle = (cardViews.get(topIndex).getTop() - initialTop) / 1500.0f * (-90.0f);

                if (event.getRawY() > touchRawY) {

                    // On the last repo the card does not follow a downward drag.
                    if (repoIndex != repoDetails.size() - 1) {
                        // 顶部卡片跟随手指下移并翻转
                        dragRatio=(event.getRawY()-touchRawY)/event.getRawY();
                        // Moves the card by layout, not by translation, so refreshCards later lays
                        // it back at its base bounds.
                        cardViews.get(topIndex).layout(left, (int) (event.getRawY() - touchBaseY - touchOffsetY),
                                width + left, (int) (height + (event.getRawY() - touchBaseY - touchOffsetY)));
                        cardViews.get(topIndex).setRotationX((-dragRatio)*90);
                    }

                } else {

                    // There is no preview while the first repo is shown.
                    if (repoIndex>0) {

                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        int heightPixels = outMetrics.heightPixels;
                        int widthPixels = outMetrics.widthPixels;

                        // Negative for upward drags and scaled by the room left below the start
                        // point. Height 1920, start 1000, now 800 gives 0.8 × −200 / 920 ≈ −0.174.
                        dragRatio=0.8f* (event.getRawY() - touchRawY) /(heightPixels-touchRawY);
                        previewNextCard();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:

                // Positive when the finger ended lower than it started.
                int deltaY = (int) (event.getRawY() - touchRawY); // 向下为正，向上为负

                if (deltaY > 0) {
                    if (topIndex<0)
                        topIndex=cardCount-1;
                    // Commits when the drag is past 200 px, or past 5 px while the last measured
                    // downward speed was over 500 px/s.
                    if (deltaY > swipeThreshold || (deltaY > 5 && velocityY > 500)) {
                        if (repoIndex < repoDetails.size() - 1) {
                            // Animates with the old topIndex before it changes, because
                            // animateNextCard needs to know which card is leaving.
                            animateNextCard(topIndex);
                            // Adding cardCount before taking the modulo keeps the result
                            // non-negative: 0 becomes 4.
                            topIndex = (topIndex + cardCount - 1) % cardCount;
                            repoIndex++;
                            showRepoDetail(repoDetails.get(repoIndex));
                            refreshCards();
                            dragOffset = 0;

                            // Prefetches the next page when exactly four repos remain after the
                            // current one; with 20 loaded this fires at repoIndex 15.
                            if (repoIndex == repoDetails.size() - 5) {
                                if (metaData != null && metaData.isHas_more()) {
                                    loadRepoList(searchFilter);
                                }
                            }

                        } else {
                            // At the last repo the toast depends on whether the server reported
                            // more data.
                            if (metaData != null && metaData.isHas_more()) {
                                ToastUtils.showToast(this, "加载中…");
                            } else {
                                ToastUtils.showToast(this, "没有更多了…");
                            }
                            dragOffset = (int) (event.getRawY() - touchRawY);
                            if (repoIndex != repoDetails.size() - 1 ) {
                                settleCard();
                            }
                        }
                    } else {
                        // Short downward drag: remember the distance and animate the card back by
                        // it, except on the last repo, where MOVE never moved the card.
                        dragOffset = (int) (event.getRawY() - touchRawY);
                        if (repoIndex != repoDetails.size() - 1 ) {
                            settleCard();
                        }
                    }

                } else if (deltaY == 0) { // 点击进入餐厅详情
                    // Only an exact zero delta counts as a tap; repoDetails must be non-empty
                    // here.
                    Intent intent = new Intent(this, RepoPageActivity.class);
                    intent.putExtra("repo", repoDetails.get(repoIndex));
                    startActivity(intent);
                } else {
                    // Same thresholds as the downward case, mirrored: a drag up of more than 200
                    // px, or more than 5 px with velocityY below -500.
                    if (deltaY < -swipeThreshold || (deltaY < -5 && velocityY < -500)) {
                        if (repoIndex > 0) {
                            animatePreviousCard(topIndex);
                            // The inverse of the forward step, so the previewed card at topIndex +
                            // 1 becomes the top.
                            topIndex = (topIndex + 1) % cardCount;
                            repoIndex--;
                            showRepoDetail(repoDetails.get(repoIndex));
                            dragOffset = 0;
                            refreshCards();
                        } else {
                            ToastUtils.showToast(this,"已经是第一个了");
                        }
                    } else {
                        // Short upward drag: push the previewed card back down.
                        dragOffset = 0;
                        snapBack();
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 恢复后一张卡片的动画
     */
    private void snapBack() {

        // Distance from the top card's top to the bottom of the container, the span the preview
        // travels.
        int viewHeight=((ViewGroup)cardViews.get(topIndex).getParent()).getHeight()-cardViews.get(topIndex).getTop();
        AnimatorSet bottom=new AnimatorSet();
        // With the negative dragRatio of an upward drag, −viewHeight × dragRatio is positive, so
        // the preview moves back down. For example, 1000 × 0.174 = 174 px, plus 10dp.
        bottom.playTogether(
                ObjectAnimator.ofFloat(cardViews.get((topIndex+1)%cardCount),"translationY",
                        cardViews.get(((topIndex+1)% cardCount)).getTranslationY(),
                        cardViews.get((topIndex+1)%cardCount).getTranslationY()
                                - viewHeight*dragRatio+dp2px(10)));

        bottom.setDuration(animDuration);
        bottom.start();


    }

    /**
     * 下拉未切换时，顶部卡片复位
     */
    private void settleCard() {

        // Adds up the distance undone here so animatePreviousCard can offset the old top card by
        // the same amount.
        accumulatedOffset += dragOffset;
        cardViews.get(topIndex).setRotationX(0);

        AnimatorSet topSet=new AnimatorSet();

        // Shifts by −dragOffset through translation, offsetting the layout shift made while
        // dragging.
        topSet.playTogether(ObjectAnimator.ofFloat(cardViews.get(topIndex),"translationY",
                cardViews.get(topIndex).getTranslationY(),
                cardViews.get(topIndex).getTranslationY()-dragOffset));
        topSet.setDuration(animDuration);
        topSet.start();

    }


    /**
     * Called on every upward MOVE. It raises card topIndex + 1 above the others and places it at
     * viewHeight × (dragRatio + 1): just below the container at ratio 0, rising as the drag grows.
     */
    private void previewNextCard() {

        cardViews.get((topIndex + 1) % cardCount).bringToFront();
        int viewHeight = ((ViewGroup) cardViews.get(topIndex).getParent()).getHeight() - cardViews.get(topIndex).getTop();

        AnimatorSet animatorSet = new AnimatorSet();

        cardViews.get((topIndex + 1) % cardCount).setVisibility(View.VISIBLE);
        cardViews.get((topIndex + 1) % cardCount).setAlpha(1f);
        cardViews.get((topIndex + 1) % cardCount).setTranslationY(viewHeight * (dragRatio+1));

    }

    /**
     * Plays the backward step, where index is the old topIndex. Card index + 1 slides up from
     * viewHeight and fades in as the new top. The old top shrinks by 1/1.12 and rises 20dp,
     * adjusted by accumulatedOffset. Card index + 4 shrinks and rises as well, index + 3 fades out
     * and returns to its place, and index + 2 rescales to 1 and drops 40dp.
     */
    private void animatePreviousCard(int index) {

        int viewHeight = ((ViewGroup) cardViews.get(index).getParent()).getHeight() - cardViews.get(index).getTop();

        AnimatorSet set = new AnimatorSet();

        if (defaultLayoutParams == null) { //只初始化一次
            // Slots are read by their position relative to the top card at that moment: the top
            // itself, the card below it (index − 1), and the far card (index + 2).
            defaultLayoutParams = cardViews.get(index % cardCount).getLayoutParams();
            bottomLayoutParams = cardViews.get((index + cardCount - 1) % cardCount).getLayoutParams();
            farLayoutParams = cardViews.get((index + 2) % cardCount).getLayoutParams();
        }

        // Each bringToFront puts that card on top, so the final stacking order front to back is
        // index + 1, index, index + 4, index + 3.
        cardViews.get((index + 3) % cardCount).bringToFront();
        cardViews.get((index + 4) % cardCount).bringToFront();
        cardViews.get(index % cardCount).bringToFront();
        cardViews.get((index + 1) % cardCount).bringToFront();

        set.playTogether(
                ObjectAnimator.ofFloat(cardViews.get(index), "scaleX", cardViews.get(index).getScaleX(), cardViews.get(index).getScaleX()/1.12f),
                ObjectAnimator.ofFloat(cardViews.get(index), "scaleY", cardViews.get(index).getScaleY(), cardViews.get(index).getScaleY()/1.12f),
                ObjectAnimator.ofFloat(cardViews.get(index), "translationY", cardViews.get(index).getTranslationY()+accumulatedOffset, cardViews.get(index).getTranslationY() + accumulatedOffset-dp2px(20f)),
                ObjectAnimator.ofFloat(cardViews.get(index), "rotationX", cardViews.get(index).getRotationX(), 0),
                ObjectAnimator.ofFloat(cardViews.get(index), "alpha", cardViews.get(index).getAlpha(), 1.0f),

                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "scaleX", cardViews.get((index + 4) % cardCount).getScaleX(), cardViews.get((index + 4) % cardCount).getScaleX() / 1.1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "scaleY", cardViews.get((index + 4) % cardCount).getScaleY(), cardViews.get((index + 4) % cardCount).getScaleY() / 1.1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "translationY", cardViews.get((index + 4) % cardCount).getTranslationY(), cardViews.get((index + 4) % cardCount).getTranslationY() - dp2px(20f)),
                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "rotationX", cardViews.get((index + 4) % cardCount).getRotationX(), 0),
                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "alpha", cardViews.get((index + 4) % cardCount).getAlpha(), 1.0f),

                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "scaleX", cardViews.get((index + 3) % cardCount).getScaleX(), cardViews.get((index + 3) % cardCount).getScaleX() / 1.1f, 1.0f),
                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "scaleY", cardViews.get((index + 3) % cardCount).getScaleY(), cardViews.get((index + 3) % cardCount).getScaleY() / 1.1f, 1.0f),
                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "translationY", cardViews.get((index + 3) % cardCount).getTranslationY(), cardViews.get((index + 3) % cardCount).getTranslationY() - dp2px(20f), cardViews.get((index + 3) % cardCount).getTranslationY()),
                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "alpha", 1.0f, 0f, 0f),

                ObjectAnimator.ofFloat(cardViews.get((index+2)%cardCount),"scaleX",cardViews.get((index+2)%cardCount).getScaleX(),1f),
                ObjectAnimator.ofFloat(cardViews.get((index+2)%cardCount),"scaleY",cardViews.get((index+2)%cardCount).getScaleY(),1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 2) % cardCount), "rotationX", cardViews.get((index + 2) % cardCount).getRotationX(), 0),
                ObjectAnimator.ofFloat(cardViews.get((index + 2) % cardCount), "translationY", cardViews.get((index+2)%cardCount).getTranslationY(), cardViews.get((index+2)%cardCount).getTranslationY()+dp2px(40)),

                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "alpha", 0f, 1.0f),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "scaleX",1f, 1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "scaleY",1f, 1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "translationY", viewHeight*1,0),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "rotationX", cardViews.get((index + 1) % cardCount).getRotationX(), 0)


        );

        set.setDuration(animDuration);
        set.start();

        // Layout params are swapped right after the animation starts, giving the incoming card the
        // top slot.
        cardViews.get((index + 1) % cardCount).setLayoutParams(defaultLayoutParams);
        cardViews.get((index + 2) % cardCount).setLayoutParams(farLayoutParams);
        // Masks must stay above the cards, or they stop receiving the taps and swipes that drive
        // this screen.
        bringMasksToFront();

        // The stored drag compensation has been applied, so it starts again from zero.
        accumulatedOffset = 0;


    }

    /**
     * 滑动上一级卡片，动画消失
     */
    private void animateNextCard(int index) {

        int viewHeight = ((ViewGroup) cardViews.get(index).getParent()).getHeight() - cardViews.get(index).getTop();

        AnimatorSet set = new AnimatorSet();

        if (defaultLayoutParams == null) { // init attrs
            defaultLayoutParams = cardViews.get(index % cardCount).getLayoutParams();
            bottomLayoutParams = cardViews.get((index + cardCount - 1) % cardCount).getLayoutParams();
            farLayoutParams = cardViews.get((index + 2) % cardCount).getLayoutParams();
        }


        //save layout_weight for further reset
        cardViews.get((index + 2) % cardCount).setLayoutParams(farLayoutParams); //维持布局权重

        cardViews.get((index + 2) % cardCount).bringToFront();

        cardViews.get((index + 3) % cardCount).bringToFront();
        cardViews.get((index + 4) % cardCount).bringToFront();

        // Raised last so the departing card stays drawn above the rest while it exits.
        cardViews.get(index).bringToFront();

        set.playTogether(
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "alpha", 1.0f, 0f),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "rotationX", 0,0),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "translationY", -dp2px(50),0),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "scaleX",0,1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 1) % cardCount), "scaleY",0,1f),

                ObjectAnimator.ofFloat(cardViews.get(index), "translationY",cardViews.get(index).getTranslationY(),viewHeight),
                ObjectAnimator.ofFloat(cardViews.get(index), "rotationX",cardViews.get(index).getRotationX(), -90,0),
                ObjectAnimator.ofFloat(cardViews.get(index), "alpha", 1.0f, 1.0f,0f),

                ObjectAnimator.ofFloat(cardViews.get(index % cardCount), "scaleX", 1.0f, 1f),
                ObjectAnimator.ofFloat(cardViews.get(index % cardCount), "scaleY",1.0f, 1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 2) % cardCount), "translationY", dp2px(40f), -dp2px(30f),dp2px(10),dp2px(0)),
                ObjectAnimator.ofFloat(cardViews.get((index+2)%cardCount),"alpha",0f,1f,1f,1f),

                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "scaleX", cardViews.get((index + 3) % cardCount).getScaleX(), cardViews.get((index + 3) % cardCount).getScaleX() * 1.1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "scaleY", cardViews.get((index + 3) % cardCount).getScaleY(), cardViews.get((index + 3) % cardCount).getScaleY() * 1.1f),
                ObjectAnimator.ofFloat(cardViews.get((index + 3) % cardCount), "translationY", cardViews.get((index + 3) % cardCount).getTranslationY(), cardViews.get((index + 3) % cardCount).getTranslationY() + dp2px(20f)),

                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "scaleX", cardViews.get((index + 4) % cardCount).getScaleX(), cardViews.get((index + 4) % cardCount).getScaleX() * 1.12f),
                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "scaleY", cardViews.get((index + 4) % cardCount).getScaleY(), cardViews.get((index + 4) % cardCount).getScaleY() * 1.12f),
                ObjectAnimator.ofFloat(cardViews.get((index + 4) % cardCount), "translationY", cardViews.get((index + 4) % cardCount).getTranslationY(), cardViews.get((index + 4) % cardCount).getTranslationY() + dp2px(20f))


        );
        set.setDuration(animDuration);
        set.start();

        // The departing card takes the default slot, ready for reuse.
        cardViews.get(index).setLayoutParams(defaultLayoutParams);

        bringMasksToFront();
    }


    private void bringMasksToFront() {

        maskDish.bringToFront();
        maskUnlike.bringToFront();
        maskLike.bringToFront();
    }

    /**
     * Converts dp to pixels with the display density, rounding half up. For example, 20dp at
     * density 2.75 gives 55.
     */
    public int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before unbinding ensures no event handler runs against the nulled view
        // fields; the tracker is released last.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        recycleVelocityTracker();
    }


    /**========================================================================
     * Click listeners
     * ========================================================================
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout:
            case R.id.et_search:
                // Opens the suggestion list over the cards and shows cancel in place of the up
                // arrow.
                lvSearchKeyword.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);
                lvSearchKeyword.bringToFront();
                actionBar.setDisplayHomeAsUpEnabled(false);
                break;
            case R.id.btn_clear:
                // Setting the text to empty also runs the TextWatcher, which makes the list
                // visible and requests suggestions for "".
                searchEdit.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // Restores the up arrow and closes the suggestion list and the keyboard.
                actionBar.setDisplayHomeAsUpEnabled(true);
                cancelText.setVisibility(View.GONE);
                searchEdit.clearFocus();
                lvSearchKeyword.setVisibility(View.GONE);

                ToastUtils.hideSoftInput(searchEdit, this);
                break;
            case R.id.mask_dish:
                Intent intent = new Intent(this, RepoPageActivity.class);
                // Starts RepoPageActivity with an empty RepoModel.
                intent.putExtra("repo", new RepoModel());
                startActivity(intent);

                Log.e("ssss", "mask dish on click");

                break;
            case R.id.mask_unlike:
                if (repoDetails.isEmpty()) {
                    break;
                }

                // 标记不喜欢该repo
                dislikeRepo(repoDetails.get(repoIndex).getId());

                // When the last of several repos is disliked, the stack steps back to the previous
                // one; otherwise it steps forward, and the next repo slides into the same repoIndex
                // after the removal (the only one leaves no card).
                if (repoIndex==repoDetails.size()-1 && repoIndex > 0) {
                    animatePreviousCard(topIndex);
                    repoDetails.remove(repoIndex);
                    topIndex = (topIndex + 1) % cardCount;
                    repoIndex--;
                    dragOffset=0;
                } else {
                    animateNextCard(topIndex);
                    repoDetails.remove(repoIndex);
                    topIndex = (topIndex + cardCount - 1) % cardCount;
                    // 加载更多判定
                    if (repoIndex == repoDetails.size() - 5) {
                        if (metaData != null && metaData.isHas_more()) {
                            loadRepoList(searchFilter);
                        }
                    }
                }
                refreshCards();

                if (!repoDetails.isEmpty()) {
                    showRepoDetail(repoDetails.get(repoIndex));
                }

                Log.e("ssss", "mask unlike on click");

                break;
            case R.id.mask_like:
                if (repoDetails.isEmpty()) {
                    break;
                }
                BaseNewsFeedModel feedModel=new BaseNewsFeedModel();
                // The dialog receives an empty feed model and the current repo; showBuckets gets
                // the current user id and the repo id.
                bucketDialog=new BucketDialog(this,feedModel,repoDetails.get(repoIndex));
                bucketDialog.showBuckets(UserSession.getUserId(),repoDetails.get(repoIndex).getId());
                Log.e("ssss", "mask like on click");
                break;
        }
    }

    /**
     * Text changing listeners
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs on every text change, including setText from the clear button or searchTag.
        cancelText.setVisibility(View.VISIBLE);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the suggestion list above the cards as the text changes.
        lvSearchKeyword.bringToFront();
    }

    @Override
    public void afterTextChanged(Editable s) {

        lvSearchKeyword.setVisibility(View.VISIBLE);
        // The clear button appears only while there is text.
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
        // Each change starts a suggestion task with the full current text.
        searchRepos(s.toString());
        cancelText.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow behaves like the back button.
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action commits a query; returning false for other actions
        // leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ToastUtils.hideSoftInput(searchEdit, this);
            cancelText.setVisibility(View.GONE);
            lvSearchKeyword.setVisibility(View.GONE);

            // Commits the typed text as the query from offset 0 and restarts the cards at the
            // first result.
            searchFilter.setQ(searchEdit.getText().toString());
            searchFilter.setOffset(0);
            loadRepoList(searchFilter);
            repoIndex=0;
            return true;
        }
        return false;
    }

    /**
     * ======================================================
     * event bus
     * ======================================================
     */

    @Subscriber(tag = "CHANGE_BANNER")
    private void changeRepoBanner(int position) {
        // position indexes the current repo's dish list, and an out-of-range value throws. The
        // chosen dish image replaces the banner on the top card.
        DishModel dish = repoDetails.get(repoIndex).getDishes().get(position);

        ImageUtils.displayImage(dish.getImage(), dishImages.get(topIndex));

    }

    @Subscriber(tag = "CHANGE_SPOT")
    private void setSpot(Bundle bundle) {
        // city must be non-null whenever spot is null, since its name is then shown. A null spot
        // is still stored, clearing any earlier one.
        BaseAddressModel city = (BaseAddressModel) bundle.getSerializable("city");
        BaseAddressModel spot = (BaseAddressModel) bundle.getSerializable("spot");

        if (spot == null) {
            tvNearby.setText(city.getDisplay_name());
        } else {
            tvNearby.setText(spot.getDisplay_name());

        }
        searchFilter.setCity(city);
        searchFilter.setSpot(spot);
        searchFilter.setOffset(0);
        // The load starts first, then the old results are cleared and repoIndex reset, so the
        // cards begin again at the first result.
        loadRepoList(searchFilter);
        repoDetails.clear();
        repoIndex = 0;
    }

    @Subscriber(tag = "SET_PRICE")
    private void setPrice(String price) {

        // "-1" means no price limit and clears the price in the filter. Any other value must parse
        // as an integer, otherwise parseInt throws: "50" sets price 50.
        if (price.equals("-1")) {
            tvAverage.setText("人均不限");
            searchFilter.setOffset(0);
            searchFilter.setPrice(null);
        } else {
            tvAverage.setText("人均" + price);
            searchFilter.setOffset(0);
            searchFilter.setPrice(Integer.parseInt(price));
        }
        loadRepoList(searchFilter);
        repoDetails.clear();
        repoIndex = 0;

    }

    @Subscriber(tag = "FILTER_SEARCH")
    private void filterSearch(ShareModel filter) {
        // Replaces the shared filter with the received object, so earlier query, location or price
        // survive only if that object carries them.
        this.searchFilter = filter;
        filter.setOffset(0);
        loadRepoList(filter);
        repoDetails.clear();
        repoIndex = 0;
    }

    @Subscriber(tag = "SEARCH_TAG")
    private void searchTag(TagModel tag) {
        ToastUtils.hideSoftInput(searchEdit, this);
        // setText runs the TextWatcher, which reopens the suggestion list, so it is hidden again
        // on the next line.
        searchEdit.setText(tag.getDisplay_name());
        lvSearchKeyword.setVisibility(View.GONE);
        searchFilter.setOffset(0);
        // The tag search narrows to exactly this one tag, replacing any earlier tags.
        searchFilter.setTags(new ArrayList<TagModel>());
        searchFilter.getTags().clear();
        searchFilter.getTags().add(tag);
        loadRepoList(searchFilter);
        repoDetails.clear();
        repoIndex = 0;
    }

}
