/*
 * Shows one paged list whose kind is chosen by the "LIST_TYPE" argument, and every lifecycle step
 * and loader switches on that string. onCreate reads the matching model from the arguments.
 * onCreateView builds one of four adapters and registers on the EventBus. onActivityCreated
 * requests the first page, and each loader starts a background task. The parse methods take a JSON
 * page with "has_more", "offset" and "results", then replace or append the adapter's rows.
 * Scrolling and the list's refresh and load-more callbacks request further pages, using the shared
 * fields offset, hasMore and pendingLoadMore.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BranchListAdapter;
import com.dranobex.chisha.adapter.CardListAdapter;
import com.dranobex.chisha.adapter.CommentListAdapter;
import com.dranobex.chisha.adapter.DishListAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.CommentModel;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.BundleModel;
import com.dranobex.model.cherry_model.item.ListModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the list's scroll listener and as its LoadMoreListener, so pull-to-refresh and paging
 * both come back into this instance.
 */
public class GeneralListFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener {
    /**
     * Key for every switch in the class, and it must be one of the case strings for anything to
     * load. A null value makes the first String switch in onCreate throw a NullPointerException.
     */
    String listType;
    /**
     * The bundle from getArguments, kept so onCreateView can read "SHARE" again for the vote list
     * types.
     */
    Bundle arguments;

    SwipeRefreshLayout refreshLayout;
    /**
     * listView belongs to this instance. Each onCreateView sets it, and loads and scroll checks
     * work on this fragment's own list.
     */
    LMListView listView;

    /**
     * Set only for the general list type; its button URL gives listUrl.
     */
    BundleModel bundleModel;
    /**
     * Assigned only in loadFirstPage for the general type, so loadNextPage for that type depends
     * on a first page having been requested.
     */
    String listUrl;
    /**
     * Card adapter shared by most list types; it stays null for comment, dish, feedback and branch
     * lists, which use their own adapters.
     */
    CardListAdapter adapter;


    /**
     * Offset the server returned with the last page, sent back unchanged as the start of the next
     * request. The parse methods also use it to tell a first page from a later one.
     */
    int offset;
    /**
     * True only when the last parsed page had "has_more" equal to "true", ignoring case; a missing
     * or other value gives false.
     */
    boolean hasMore = false;
    /**
     * One-shot permit for scroll-driven paging, set after each page that has more and cleared once
     * onScroll starts the next request.
     */
    boolean pendingLoadMore;

    /**
     * Belongs to this instance. newInstance keeps it in the arguments, and onCreate reads it
     * back and may overwrite it for some list types.
     */
    String source;
    /**
     * Set for the all-list and selected-list types and also given to CardListAdapter for the
     * general type, where it is still null.
     */
    ListModel listModel;
    /**
     * The list object handed to the card adapters; the parse methods build separate local lists
     * with the same name and give those to the adapter.
     */
    List<BaseCardModel> cardModels = new ArrayList<>();


    static BlurGlassBuilder callback;

    /**
     * Owner of the following, fans, shares, owned-brands and marked-lists types, whose id goes to
     * each request and whose display name goes to the adapter.
     */
    UserSummaryModel userSummaryModel;

    /**
     * Review whose id keys the vote and comment requests.
     */
    ReviewModel reviewModel;
    List<CommentModel> comments = new ArrayList<>();
    /**
     * Created only for the comment and feedback types, which are also the only types that react to
     * the delete event.
     */
    CommentListAdapter commentAdapter;

    /**
     * Shared by the dish list and the branch list, and its id is the request key for both.
     */
    BrandModel brandModel;
    List<ReviewItemModel> reviewItems = new ArrayList<>();
    DishListAdapter dishAdapter;

    TagItemModel tagModel;

    /**
     * Backing list for the branch adapter.
     */
    List<BranchModel> branches = new ArrayList<>();
    BranchListAdapter branchAdapter;

    /**
     * Sets the fragment's source and the static callback before returning the fragment. Creating
     * a second fragment changes the callback for any fragment that already exists.
     */
    public static Fragment newInstance(Bundle bundle, String s, BlurGlassBuilder builder) {
        // Writes into the caller's bundle itself, so the caller's bundle also carries
        // "LIST_SOURCE" after this call.
        bundle.putString("LIST_SOURCE", s);
        GeneralListFragment fragment = new GeneralListFragment();
        fragment.setArguments(bundle);
        callback = builder;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Read before the switch so each type has a source; some cases below replace it.
        source = arguments.getString("LIST_SOURCE");
        listType = arguments.getString("LIST_TYPE");
        // Each case only reads the model that its loaders later dereference. An unknown type
        // leaves every model null, and the later switches then skip it.
        switch (listType) {
            case "LIST_TYPE_GENERAL_LIST":
                bundleModel = (BundleModel) arguments.getSerializable("BUNDLE");
                break;
            case "LIST_TYPE_ALL_LIST":
                listModel = (ListModel) arguments.getSerializable("SELECTED_LIST");
                break;
            case "LIST_TYPE_SELECTED_LIST":
                listModel = (ListModel) arguments.getSerializable("SELECTED_LIST");
                break;
            case "LIST_TYPE_ZAN_PERSON_LIST":
                reviewModel = (ReviewModel) arguments.getSerializable("SHARE");
                break;
            case "LIST_TYPE_CAI_PERSON_LIST":
                reviewModel = (ReviewModel) arguments.getSerializable("SHARE");
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                reviewModel = (ReviewModel) arguments.getSerializable("SHARE");
                // Here source is overwritten only when "SOURCE" is present. The dish and tag cases
                // below assign it unconditionally, so a missing "SOURCE" sets their source to
                // null.
                if (arguments.getString("SOURCE") != null) {
                    source = arguments.getString("SOURCE");
                }
                break;
            case "LIST_TYPE_ALL_DISHES":
                brandModel = (BrandModel) arguments.getSerializable("BRAND");
                source = arguments.getString("SOURCE");
                break;
            case "LIST_TYPE_TAG_LIST":
                tagModel = (TagItemModel) arguments.getSerializable("TAG");
                source = arguments.getString("SOURCE");
                break;
            case "LIST_TYPE_BRANCH_LIST":
                brandModel = (BrandModel) arguments.getSerializable("BRAND");
                break;
            case "LIST_TYPE_FOLLOWING_LIST":
                userSummaryModel = (UserSummaryModel) arguments.getSerializable("USER_SUMMARY");
                break;
            case "LIST_TYPE_FANS_LIST":
                userSummaryModel = (UserSummaryModel) arguments.getSerializable("USER_SUMMARY");
                break;
            case "LIST_TYPE_MY_SHARE":
                userSummaryModel = (UserSummaryModel) arguments.getSerializable("USER_SUMMARY");
                break;
            case "LIST_TYPE_FEEDBACKS":
                break;
            case "LIST_TYPE_OWNED_BRANDS":
                userSummaryModel = (UserSummaryModel) arguments.getSerializable("USER_SUMMARY");
                break;
            case "LIST_TYPE_MARKED_LISTS":
                userSummaryModel = (UserSummaryModel) arguments.getSerializable("USER_SUMMARY");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (LMListView) view.findViewById(R.id.lv);


        switch (listType) {
            case "LIST_TYPE_GENERAL_LIST":
                adapter = new CardListAdapter(getActivity(), cardModels, source, listModel);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_ALL_LIST":
                adapter = new CardListAdapter(getActivity(), cardModels, source, listModel);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_SELECTED_LIST":
                adapter = new CardListAdapter(getActivity(), cardModels, source, listModel);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_ZAN_PERSON_LIST":
                // Reads "SHARE" again, although onCreate already set reviewModel for this type.
                reviewModel = (ReviewModel) arguments.getSerializable("SHARE");
                // A fixed label string takes the place of source, and no list model is passed.
                adapter = new CardListAdapter(getActivity(), cardModels, "返回", null);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_CAI_PERSON_LIST":
                reviewModel = (ReviewModel) arguments.getSerializable("SHARE");
                adapter = new CardListAdapter(getActivity(), cardModels, "返回", null);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                // Passes listType so the same comment adapter can serve both this type and the
                // feedback type below.
                commentAdapter = new CommentListAdapter(getActivity(), comments, listType, reviewModel);
                listView.setAdapter(commentAdapter);
                break;
            case "LIST_TYPE_ALL_DISHES":
                dishAdapter = new DishListAdapter(getActivity(), reviewItems, brandModel);
                listView.setAdapter(dishAdapter);
                break;
            case "LIST_TYPE_TAG_LIST":
                // The tag's display name fills the adapter's source slot, so tagModel must be
                // non-null here.
                adapter = new CardListAdapter(getActivity(), cardModels, tagModel.getDisplay_name(), null);
                listView.setAdapter((adapter));
                break;
            case "LIST_TYPE_BRANCH_LIST":
                branchAdapter = new BranchListAdapter(getActivity(), branches, brandModel);
                listView.setAdapter(branchAdapter);
                break;
            case "LIST_TYPE_FOLLOWING_LIST":
                listView.setDivider(null);
                // userSummaryModel must be present in the arguments for this type, or
                // getDisplay_name throws.
                adapter = new CardListAdapter(getActivity(), cardModels, userSummaryModel.getDisplay_name(), null);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_FANS_LIST":
                listView.setDivider(null);
                adapter = new CardListAdapter(getActivity(), cardModels, userSummaryModel.getDisplay_name(), null);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_MY_SHARE":
                listView.setDivider(null);
                adapter = new CardListAdapter(getActivity(), cardModels, userSummaryModel.getDisplay_name(), null);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_FEEDBACKS":
                commentAdapter = new CommentListAdapter(getActivity(), comments, listType, null);
                listView.setAdapter(commentAdapter);
                break;
            case "LIST_TYPE_OWNED_BRANDS":
                listView.setDivider(null);
                adapter = new CardListAdapter(getActivity(), cardModels, userSummaryModel.getDisplay_name(), null);
                listView.setAdapter(adapter);
                break;
            case "LIST_TYPE_MARKED_LISTS":
                listView.setDivider(null);
                adapter = new CardListAdapter(getActivity(), cardModels, userSummaryModel.getDisplay_name(), null);
                listView.setAdapter(adapter);
                break;
        }

        // The common setup after the switch: the list receives the swipe layout, and this fragment
        // becomes its scroll listener.
        listView.setRefreshLayout(refreshLayout);
        listView.setDivider(null);
        listView.setOnScrollListener(this);
        listView.setFocusable(false);
        // Puts the list into its loading state before any request exists; each loader calls it
        // again.
        listView.loading();
        ButterKnife.bind(this, view);
        // Needed for the "DELETE_FEEDBACK" subscriber below, and the registration lasts until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested here and not in onCreateView, so getActivity, which every
        // loader hands to its task, already returns the host.
        loadFirstPage();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only the card adapter is redrawn on resume; the comment, dish and branch adapters are
        // not touched here.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Like every loader below, it marks the list as loading, then starts a task that gets this
     * fragment, the activity, false, the swipe layout and the request values.
     */
    private void loadByUrl(String url, int offset) {
        listView.loading();
        new LoadUrlTask(this, getActivity(), false, refreshLayout, url, offset).execute();
    }

    private void loadFeedbacks(int offset) {
        listView.loading();
        new LoadFeedbackTask(this, getActivity(), false, refreshLayout, offset).execute();
    }

    private void loadMarkedLists(Integer id, int offset) {
        listView.loading();
        new LoadSelectedTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    private void loadOwnedBrands(Integer id, int offset) {
        listView.loading();
        new LoadOwnedBrandsTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    private void loadMyShares(Integer id, int offset) {
        listView.loading();
        new LoadMyShareTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    void parseCardPage(String results) throws JSONException {
        // A new JSONObject is parsed from the same string for each field, so a malformed string
        // throws JSONException at this first read, before any state changes.
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        // Read before the rows are applied, because the choice between replace and append below
        // depends on this new value.
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        // This local list shadows the field, and the adapter receives these parsed cards.
        List<BaseCardModel> cardModels = JsonUtils.parseBaseCardList(JsonUtils.getString(new JSONObject(results), "results"));
        if (cardModels.size() > 0) {
            // Picks between replacing and appending by the returned offset. For example, a first
            // request at 0 that comes back with offset 20 replaces the rows, and the next request
            // at 20 that comes back with 40 appends. A short first page, such as offset 7, also
            // replaces.
            if (offset <= 20) {
                adapter.refreshItems(cardModels);
            } else {
                adapter.addMoreItem(cardModels);
            }
            // A page with more data marks the load complete and arms pendingLoadMore, so the next
            // scroll to the end can fetch again.
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            // An empty page ends paging even if "has_more" said true; hasMore keeps the parsed
            // value, but pendingLoadMore is not re-armed.
            listView.noMore();
        }
    }

    private void loadFans(Integer id, int offset) {
        listView.loading();
        new LoadFansTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    private void loadFollowing(Integer id, int offset) {
        listView.loading();
        new LoadFollowingTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    /**
     * Follows the same steps as parseCardPage on the card adapter; it is a separate entry point
     * for the task that needs it.
     */
    void parseCardPageForList(String results) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        List<BaseCardModel> cardModels = JsonUtils.parseBaseCardList(JsonUtils.getString(new JSONObject(results), "results"));
        if (cardModels.size() > 0) {
            if (offset <= 20) {
                adapter.refreshItems(cardModels);
            } else {
                adapter.addMoreItem(cardModels);
            }
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            listView.noMore();
        }
    }

    private void loadBranches(Integer id, int offset) {
        listView.loading();
        new LoadBranchTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    /**
     * Same page handling, but rows are parsed with fastjson into BranchModel and go to the branch
     * adapter, so it works only for the branch type.
     */
    final void parseBranchPage(String results) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        final List<BranchModel> branchModels = JSON.parseArray(JsonUtils.getString(new JSONObject(results), "results"), BranchModel.class);
        if (branchModels.size() > 0) {
            if (offset <= 20) {
                branchAdapter.refreshItems(branchModels);
            } else {
                branchAdapter.addMoreItem(branchModels);
            }
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            listView.noMore();
        }
    }

    private void loadTagList(Integer id, int offset) {
        listView.loading();
        new LoadTagTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    /**
     * Card-page handling for share results, with the same replace-or-append rule at an offset of
     * 20.
     */
    final void parseCardPageForShares(String results) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        final List<BaseCardModel> cardModels = JsonUtils.parseBaseCardList(JsonUtils.getString(new JSONObject(results), "results"));
        if (cardModels.size() > 0) {
            if (offset <= 20) {
                adapter.refreshItems(cardModels);
            } else {
                adapter.addMoreItem(cardModels);
            }
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            listView.noMore();
        }
    }

    private void loadDishes(Integer id, int offset) {
        listView.loading();
        new LoadDishesTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    /**
     * Parses ReviewItemModel rows for the dish adapter, which exists only for the all-dishes type.
     */
    final void parseReviewPage(String results) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        List<ReviewItemModel> models = JSON.parseArray(JsonUtils.getString(new JSONObject(results), "results"), ReviewItemModel.class);
        if (models.size() > 0) {
            if (offset <= 20) {
                dishAdapter.refreshItems(models);
            } else {
                dishAdapter.addMoreItem(models);
            }
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            listView.noMore();
        }
    }

    /**
     * Here offset is an Integer, so int offsets from the callers are boxed before reaching the
     * task.
     */
    private void loadSelectedList(Integer id, Integer offset) {
        listView.loading();
        new LoadSelectedListTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    private void loadAllList(int offset) {
        listView.loading();
        new LoadAllListTask(this, getActivity(), false, refreshLayout, offset).execute();
    }

    /**
     * Card-page handling for marked-list results, the same as parseCardPage.
     */
    final void parseCardPageForMarked(String results) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        final List<BaseCardModel> cardModels = JsonUtils.parseBaseCardList(JsonUtils.getString(new JSONObject(results), "results"));
        if (cardModels.size() > 0) {
            if (offset <= 20) {
                adapter.refreshItems(cardModels);
            } else {
                adapter.addMoreItem(cardModels);
            }
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            listView.noMore();
        }
    }

    /**
     * The task receives the vote before the offset, which is the reverse of this method's
     * parameter order.
     */
    private void loadPersonVotes(int id, int offset, int vote) {
        listView.loading();
        new LoadPersonVoteTask(this, getActivity(), false, refreshLayout, id, vote, offset).execute();
    }


    private void loadPersonComments(int id, int offset) {
        listView.loading();
        new LoadPersonCommentTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    /**
     * Comment rows go to commentAdapter, so it serves only the comment and feedback types.
     */
    final void parseCommentPage(String results) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(results), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(results), "offset");
        List<CommentModel> models = JSON.parseArray(JsonUtils.getString(new JSONObject(results), "results"), CommentModel.class);
        if (models.size() > 0) {
            if (offset <= 20) {
                commentAdapter.refreshItems(models);
            } else {
                commentAdapter.addMoreItem(models);
            }
            if (hasMore) {
                listView.loadComplete();
                pendingLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            listView.noMore();
        }
    }


    /**
     * Returns the count of whichever adapter this list type created, checked in the order comment,
     * dish, branch, card. It returns 0 when no adapter exists.
     */
    private int loadedItemCount() {
        if (commentAdapter != null) return commentAdapter.getCount();
        if (dishAdapter != null) return dishAdapter.getCount();
        if (branchAdapter != null) return branchAdapter.getCount();
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // getChildAt(0) is null until the list has laid out a row; nothing is checked before then.
        if (listView.getChildAt(0) != null) {
            // The list is at its very top only when item 0 is first and its top edge sits at 0.
            // Only then is pull-to-refresh enabled and this fragment attached as the list's
            // listener.
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {
                listView.setDataChangeListener(this);
                refreshLayout.setEnabled(true);
            } else {
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }

            // Compares against the item count of the adapter used by this list type. Loading also
            // needs both hasMore and pendingLoadMore, so repeated scroll callbacks start at most
            // one request per page.
            if (firstVisibleItem + visibleItemCount > loadedItemCount()) {
                listView.setDataChangeListener(this);
                // Clearing pendingLoadMore after the call blocks further scroll events until the
                // next parsed page re-arms it.
                if (hasMore && pendingLoadMore) {
                    loadNextPage();
                    pendingLoadMore = false;
                }
            }
        }

    }

    @Override
    public void refresh() {
        loadFirstPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }


    private void loadFirstPage() {
        switch (listType) {
            case "LIST_TYPE_GENERAL_LIST":
                // Drops the first 8 characters of the trimmed button URL and keeps the rest as the
                // request path. A URL shorter than 8 characters throws
                // StringIndexOutOfBoundsException.
                listUrl = bundleModel.getButton_url().trim().substring(8);
                loadByUrl(listUrl, 0);
                break;
            case "LIST_TYPE_ALL_LIST":
                loadAllList(0);
                break;
            case "LIST_TYPE_SELECTED_LIST":
                loadSelectedList(listModel.getId(), 0);
                break;
            case "LIST_TYPE_ZAN_PERSON_LIST":
                // The two vote list types differ only in the vote value: 1 here, -1 for the next
                // case.
                loadPersonVotes(reviewModel.getId(), 0, 1);
                break;
            case "LIST_TYPE_CAI_PERSON_LIST":
                loadPersonVotes(reviewModel.getId(), 0, -1);
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                loadPersonComments(reviewModel.getId(), 0);
                break;
            case "LIST_TYPE_ALL_DISHES":
                loadDishes(brandModel.getId(), 0);
                break;
            case "LIST_TYPE_TAG_LIST":
                loadTagList(tagModel.getId(), 0);
                break;
            case "LIST_TYPE_BRANCH_LIST":
                loadBranches(brandModel.getId(), 0);
                break;
            case "LIST_TYPE_FOLLOWING_LIST":
                loadFollowing(userSummaryModel.getId(), 0);
                break;
            case "LIST_TYPE_FANS_LIST":
                loadFans(userSummaryModel.getId(), 0);
                break;
            case "LIST_TYPE_MY_SHARE":
                loadMyShares(userSummaryModel.getId(), 0);
                break;
            case "LIST_TYPE_OWNED_BRANDS":
                loadOwnedBrands(userSummaryModel.getId(), 0);
                break;
            case "LIST_TYPE_MARKED_LISTS":
                loadMarkedLists(userSummaryModel.getId(), 0);
                break;
            // Feedback requests take no id, only the offset.
            case "LIST_TYPE_FEEDBACKS":
                loadFeedbacks(0);
                break;
        }
    }


    private void loadNextPage() {
        // Mirrors loadFirstPage but passes the stored offset from the last page instead of 0.
        switch (listType) {
            case "LIST_TYPE_GENERAL_LIST":
                loadByUrl(listUrl, offset);
                break;
            case "LIST_TYPE_ALL_LIST":
                loadAllList(offset);
                break;
            case "LIST_TYPE_SELECTED_LIST":
                loadSelectedList(listModel.getId(), offset);
                break;
            case "LIST_TYPE_ZAN_PERSON_LIST":
                loadPersonVotes(reviewModel.getId(), offset, 1);
                break;
            case "LIST_TYPE_CAI_PERSON_LIST":
                loadPersonVotes(reviewModel.getId(), offset, -1);
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                loadPersonComments(reviewModel.getId(), offset);
                break;
            case "LIST_TYPE_ALL_DISHES":
                loadDishes(brandModel.getId(), offset);
                break;
            case "LIST_TYPE_TAG_LIST":
                loadTagList(tagModel.getId(), offset);
                break;

            case "LIST_TYPE_BRANCH_LIST":
                loadBranches(brandModel.getId(), offset);
                break;
            case "LIST_TYPE_FOLLOWING_LIST":
                loadFollowing(userSummaryModel.getId(), offset);
                break;
            case "LIST_TYPE_FANS_LIST":
                loadFans(userSummaryModel.getId(), offset);
                break;
            case "LIST_TYPE_MY_SHARE":
                loadMyShares(userSummaryModel.getId(), offset);
                break;
            case "LIST_TYPE_OWNED_BRANDS":
                loadOwnedBrands(userSummaryModel.getId(), offset);
                break;
            case "LIST_TYPE_MARKED_LISTS":
                loadMarkedLists(userSummaryModel.getId(), offset);
                break;
            case "LIST_TYPE_FEEDBACKS":
                loadFeedbacks(offset);
                break;
        }
    }

    /**
     * Receives ids posted with the "DELETE_FEEDBACK" tag. Only the two types that own
     * commentAdapter respond; for any other type the event is ignored, so the null adapter is
     * never touched.
     */
    @Subscriber(tag = "DELETE_FEEDBACK")
    private void delteFeedbak(int id) {
        switch (listType) {
            case "LIST_TYPE_FEEDBACKS":
                searchFeedbackToDelete(id);
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                searchFeedbackToDelete(id);
                break;
        }
    }

    private void searchFeedbackToDelete(int id) {
        Log.e("sssss", "find deleted feedback");
        // Linear scan that reads getModels each time and compares boxed ids with equals.
        for (int i = 0; i < commentAdapter.getModels().size(); i++) {
            Log.e("sssss", "id i===" + ((CommentModel) commentAdapter.getModels().get(i)).getId() + "target id===" + id);
            if (((CommentModel) commentAdapter.getModels().get(i)).getId().equals(id)) {
                Log.e("ssss", "remove!!!");
                // Removes only the first match and stops, so a duplicate id is left in the list.
                // No match leaves the list unchanged.
                commentAdapter.getModels().remove(i);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so delete events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
