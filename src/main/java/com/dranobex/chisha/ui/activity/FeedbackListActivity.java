/*
 * Hosts one list screen inside a blur-glass container and picks its content from either an
 * incoming URI or the intent extras. A URI with the tag host builds a tag list, while comment
 * and feedback hosts are only logged. With no URI, the "LIST_TYPE" extra drives showContent,
 * which sets the header texts and the model the buttons act on, then shows a GeneralListFragment,
 * or a FlowFragment for the dishes flow. Fragments are tagged by list type, so a type that is
 * already added is shown again and all others are hidden. The activity is registered with EventBus
 * from onCreate until onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.FlowFragment;
import com.dranobex.chisha.ui.fragment.main.GeneralListFragment;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ListModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.cherry_model.item.TagItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FeedbackListActivity extends BaseActivity {

    @Bind(R.id.tv_source)
    TextView tvSource;// 跳转源
    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;
    @Bind(R.id.tv_collect_tag)
    TextView tvCollectTag;//收藏标签
    @Bind(R.id.tv_collect)
    TextView tvCollect;//收藏精选
    @Bind(R.id.civ_comment)
    CircleImageView civComment;//发评论
    @Bind(R.id.container)
    FrameLayout container;


    /**
     * Each model is set only for its matching list type, and the collect and comment views are
     * made visible in those same cases.
     */
    ListModel selectedList;
    ReviewModel shareReview;//点评
    TagItemModel tagItem;
    BrandModel brand;

    /**
     * source is the "SOURCE" extra shown in tvSource; listType is the "LIST_TYPE" extra and also
     * serves as the flow fragment's tag.
     */
    String source, listType;


    BlurGlassBuilder blurLayout;
    Fragment currentFragment;
    List<BaseCardModel> cards = new ArrayList<>();

    @OnClick(R.id.ll_left)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_collect_tag)
    void collectTag() {

        // tagItem is set only when the activity was opened from a tag URI.
        requestTagCollect(tagItem.getId());
    }

    @OnClick(R.id.tv_collect)
    void collectList() {

        requestListCollect(selectedList.getId());
    }

    @OnClick(R.id.civ_comment)
    void postComment() { sendComment(); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder wraps fragment_blur_container together with the header layout, and the same
        // blurLayout is handed to every fragment it hosts.
        blurLayout = new BlurGlassBuilder()
                .contentLayout(R.layout.fragment_blur_container);
        setContentView(blurLayout.createView(this, R.layout.header_genetal_list, true));
        // Binding happens after setContentView so that the header views already exist.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Uri uri = getIntent().getData();
        if (null != uri) {
            if (AppUriConfig.TAG_URI.getHost().equals(uri.getHost())) {
                tvCollectTag.setVisibility(View.VISIBLE);
                // The tag id comes from the "uid" query parameter, and the page finishes if that
                // is missing or not a number; for a URI ending in "uid=7&t=#noodles", tagID is 7
                // and the tag text is "noodles".
                int tagID;
                try {
                    tagID = Integer.parseInt(uri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
                // the tag text follows "=#" in the uri
                String tagContent = uri.toString().substring(uri.toString().indexOf("=#") + 2);
                tagItem = new TagItemModel(tagID, tagContent, (false));
                Bundle bundle = new Bundle();
                bundle.putString("LIST_TYPE", "LIST_TYPE_TAG_LIST");
                bundle.putSerializable("TAG", tagItem);
                // The type passed is null, so this fragment's tag is null.
                showListFragment(bundle, null);
            } else if (AppUriConfig.COMMENT_URI.getHost().equals(uri.getHost())) {
                // Comment and feedback URIs only write to the log and show no fragment.
                Log.e("ssss", "show comemnt");
            } else if (AppUriConfig.FEEDBACK_URI.getHost().equals(uri.getHost())) {
                Log.e("ssss", "show feeback");
            }
        } else {
            // With no URI the extras are used instead, and with no extras at all the activity
            // closes.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                source = bundle.getString("SOURCE");
                tvSource.setText(source);
                listType = bundle.getString("LIST_TYPE");
                // LIST_TYPE must be present, because a switch on a null String throws
                // NullPointerException.
                showContent(bundle, listType);
            } else {
                finish();
            }
        }
    }


    private void showContent(Bundle bundle, String type) {
        // Most cases set the header and model and then fall through to showListFragment. The
        // dishes flow case returns early after showing a FlowFragment, and an unknown type still
        // gets a list fragment through default.
        switch (type) {
            case "LIST_TYPE_SELECTED_LIST":
                selectedList = (ListModel) bundle.getSerializable("SELECTED_LIST");
                tvCollect.setVisibility(View.VISIBLE);
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                shareReview = (ReviewModel) bundle.getSerializable("SHARE");
                civComment.setVisibility(View.VISIBLE);
                break;
            case "LIST_TYPE_ALL_DISHES"://菜单-精选列表页
                brand = (BrandModel) bundle.getSerializable("BRAND");
                tvTitle.setText("菜品");
                tvSource.setText(brand.getDisplay_name());
                break;
            case "LIST_TYPE_BRANCH_LIST"://全部分店
                brand = (BrandModel) bundle.getSerializable("BRAND");
                tvSource.setText("返回");
                tvTitle.setText(brand.getDisplay_name());
                break;

            case "LIST_TYPE_DISHES_FLOW":
                tvSource.setText("菜品");
                tvTitle.setText("");
                brand = (BrandModel) bundle.getSerializable("BRAND");
                showFlowFragment(bundle);
                // Returning here skips showListFragment, so only the flow fragment is added.
                return;
            case "LIST_TYPE_FOLLOWING_LIST":
                tvSource.setText(source);
                tvTitle.setText("关注");
                break;
            case "LIST_TYPE_FANS_LIST":
                tvSource.setText(source);
                tvTitle.setText("粉丝");
                break;
            case "LIST_TYPE_MY_SHARE":
                tvSource.setText(source);
                tvTitle.setText("我的分享");
                break;
            default:
                break;
        }
        showListFragment(bundle, type);

    }

    private void showListFragment(Bundle bundle, String type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragments(fm, ft);
        // The type is the fragment tag: the first call with "LIST_TYPE_FANS_LIST" adds a fragment,
        // and a later call with the same type only shows that one again.
        if (fm.findFragmentByTag(type) == null) {
            currentFragment = GeneralListFragment.newInstance(bundle, source, blurLayout);
            ft.add(R.id.container, currentFragment, type);
        } else ft.show(fm.findFragmentByTag(type));
        ft.commit();
    }

    private void showFlowFragment(Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragments(fm, ft);
        // This uses the listType field rather than a parameter, so it depends on onCreate having
        // stored the field first.
        if (fm.findFragmentByTag(listType) == null) {
            currentFragment = FlowFragment.newInstance(bundle, source, blurLayout);
            ft.add(R.id.container, currentFragment, listType);
        } else ft.show(fm.findFragmentByTag(listType));
        ft.commit();
    }

    private void hideAllFragments(FragmentManager fm, FragmentTransaction ft) {
        // Both the list and each entry in it are checked for null before hiding.
        if (fm.getFragments() != null)
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null)
                    ft.hide(fragment);
            }
    }

    private void requestTagCollect(Integer tagId) {
        // Starts a task that collects the tag by id; the list variant below passes true where this
        // one passes false.
        new CollectTagTask(FeedbackListActivity.this, this, false, tagId).execute();
    }

    private void requestListCollect(Integer listId) {
        new CollectListTask(FeedbackListActivity.this, this, true, listId).execute();
    }

    private void sendComment() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every fragment is queued for removal in a transaction, and then the EventBus
        // registration is dropped.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments() != null)
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
        EventBus.getDefault().unregister(this);
        // The cached repo city is reset by saving an empty string.
        AppPreferences.saveRepoCity("");
    }
}
