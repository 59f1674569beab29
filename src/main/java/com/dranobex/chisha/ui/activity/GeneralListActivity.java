/*
 * Hosts one card-list screen whose header, buttons and fragment depend on a list type. onCreate
 * takes that type either from a data URI (topic, comment or feedback host) or from the intent
 * extras, sets header text and button visibility, and adds a GeneralListFragment, or a
 * FlowFragment for the dish flow, into the container under a tag. Every click handler except
 * onBack continues only when ToastUtils.checkTokenIsEmpty returns false, and reads model fields
 * filled during setup. Comment and feedback lists post a POP_ACTIVITY event, which finishes other
 * open instances whose keepOpen flag is false.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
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

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.FlowFragment;
import com.dranobex.chisha.ui.fragment.main.GeneralListFragment;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.BundleModel;
import com.dranobex.model.cherry_model.item.ListModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.cherry_model.item.TagItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 通用卡片页面
 * 处理各种卡片列表页面样式不同的问题
 */
public class GeneralListActivity extends BaseActivity {
    //自定义模糊效果背景
    BlurGlassBuilder blurGlass;
    /**
     * These view fields are filled by GeneralListActivity$$ViewBinder during ButterKnife.bind and
     * set back to null by unbind, so they can only be used between the bind call in onCreate and
     * onDestroy.
     */
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;
    @Bind(R.id.tv_add_branch)
    TextView tvAddBranch;
    @Bind(R.id.tv_collect_tag)
    TextView tvCollectTag;
    @Bind(R.id.tv_take_part)
    TextView tvTakePart;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.civ_comment)
    CircleImageView civComment;
    @Bind(R.id.container)
    FrameLayout container;
    //当前fragment
    Fragment currentFragment;
    //数据对象
    String buttonUrl;
    /**
     * Models kept from setup for the click handlers: tagItem for the topic buttons, brand for
     * adding a branch, selectedList for collecting, and review for opening a comment report. Each
     * one is set only for the list types that use it.
     */
    TagItemModel tagItem;
    ReviewModel review;
    BrandModel brand;
    BundleModel bundleModel;
    ListModel selectedList;
    UserSummaryModel creator;
    //activity跳转标记
    String source;
    /**
     * Chooses the header setup, the fragment tag and the report type. It stays null on a URI entry
     * whose host matches none of the three known hosts.
     */
    String listType;
    /**
     * When true, this instance survives a POP_ACTIVITY event. Only postPopActivity sets it, for
     * comment and feedback lists, and it is cleared once an event carrying this page's own list
     * type arrives.
     */
    boolean keepOpen = false;
    List<BaseCardModel> cards = new ArrayList<>();

    //返回按钮
    @OnClick(R.id.ll_left)
    void onBack() {
        onBackPressed();
    }

    //添加分店标签点击
    @OnClick(R.id.tv_add_branch)
    void addBranch() {
        // The map activity is started by class name and receives the brand under the "BRAND"
        // extra. That field is only filled for branch and all-dishes lists.
        if (!ToastUtils.checkTokenIsEmpty(GeneralListActivity.this)) {
            Intent intent = new Intent().setClassName(GeneralListActivity.this, "com.dranobex.chisha.ui.activity.GetLngLatMapActivity");
            Bundle bundle = new Bundle();
            bundle.putSerializable("BRAND", brand);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //标签关注点击
    @OnClick(R.id.tv_collect_tag)
    void collectTag() {
        // Needs a topic model; tagItem is set from a topic URI or from a LIST_TYPE_TAG_LIST
        // bundle.
        if (tagItem != null && !ToastUtils.checkTokenIsEmpty(GeneralListActivity.this)) {
            // Follow state is read from the button text (the layout's 关注 until the topic has
            // loaded). Any other text makes the click do nothing.
            if (tvCollectTag.getText().toString().equals("关注")) {
                followTag(tagItem.getId());
            } else if (tvCollectTag.getText().toString().equals("取消关注")) {
                unfollowTag(tagItem.getId());
            }
        }
    }

    //参与主题分享点击
    @OnClick(R.id.tv_take_part)
    void takePartShare() {
        // The posted event carries only 0, so the topic travels through the static MyApp.shareTag,
        // which is assigned just before the post under the "EDIT_SHARE" tag.
        if (tagItem != null) {
            if (!ToastUtils.checkTokenIsEmpty(GeneralListActivity.this)) {
                MyApp.shareTag = tagItem;
                EventBus.getDefault().post(0, "EDIT_SHARE");
            }
        }
    }

    //收藏心选列表点击
    @OnClick(R.id.tv_collect)
    void collectList() {
        // Uses selectedList, which is filled only for LIST_TYPE_SELECTED_LIST, the one type that
        // makes tvCollect visible.
        if (!ToastUtils.checkTokenIsEmpty(GeneralListActivity.this))
            collectSelectedList(selectedList.getId());
    }

    //发表评论/反馈点击
    @OnClick(R.id.civ_comment)
    void postComment() {
        // civComment is only made visible on comment and feedback lists, and openReport picks the
        // report type from listType.
        if (!ToastUtils.checkTokenIsEmpty(GeneralListActivity.this))
            openReport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局显示
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.fragment_blur_container);
        setContentView(blurGlass.createView(GeneralListActivity.this, R.layout.header_genetal_list, true));
        // Binding must follow setContentView so the ids can be found in the inflated tree.
        // EventBus registration comes before any POP_ACTIVITY post further down.
        ButterKnife.bind(GeneralListActivity.this);
        EventBus.getDefault().register(this);
        //首先判断是否有传递地址跳转，有则通过地址跳转
        Uri mUri = getIntent().getData();
        // A data URI takes precedence over extras. URI entries never call postPopActivity, so
        // keepOpen stays false for them, and source is still null, so their bundles carry a null
        // SOURCE.
        if (mUri != null) {
            //主题
            if (AppUriConfig.TOPIC_URI.getScheme().equals(mUri.getScheme()) && mUri.getHost().equals("dranobex_topic")) {
                listType = "LIST_TYPE_TAG_LIST";
                tvCollectTag.setVisibility(View.VISIBLE);
                tvTakePart.setVisibility(View.VISIBLE);
                // A uid that is missing or not numeric finishes the page.
                int tagId;
                try {
                    tagId = Integer.parseInt(mUri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
                // The display name is the text after the first "=#" in the full URI string, not a
                // parsed query parameter.
                String tagName = mUri.toString().substring(mUri.toString().indexOf("=#")+2);
                tagItem = new TagItemModel(tagId,tagName,false);
                loadTopic(tagId);
                tvSource.setText(tagName);
                Bundle bundle = new Bundle();
                bundle.putString("LIST_TYPE", listType);
                bundle.putSerializable("TAG", tagItem);
                // Passing a null tag means the fragment is added without a tag, and the reuse
                // lookup in showListFragment is done with null.
                showListFragment(bundle, null);
                //评论列表入口
            } else if (AppUriConfig.COMMENT_URI.getScheme().equals(mUri.getScheme()) && mUri.getHost().equals("dranobex_comment")) {
                listType = "LIST_TYPE_COMMENT_PERSON_LIST";
                tvSource.setText("返回");
                tvTitle.setText("");
                civComment.setVisibility(View.VISIBLE);
                int shareId;
                try {
                    shareId = Integer.parseInt(mUri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
                // The ReviewModel is built from the id alone, and that object is what the comment
                // list and any report opened from this page receive.
                this.review = new ReviewModel();
                review.setId(shareId);
                Bundle bundle = new Bundle();
                bundle.putString("SOURCE",source);
                bundle.putString("LIST_TYPE", listType);
                bundle.putSerializable("SHARE",review);
                showListFragment(bundle, listType);
                //反馈列表入口
            }else if (AppUriConfig.FEEDBACKS_URI.getScheme().equals(mUri.getScheme()) && mUri.getHost().equals("dranobex_feedbacks")) {
                listType = "LIST_TYPE_FEEDBACKS";
                tvSource.setText("返回");
                tvTitle.setText("联系我们");
                civComment.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("SOURCE",source);
                bundle.putString("LIST_TYPE", listType);
                showListFragment(bundle, listType);
            }
        } else {
            //常规入口
            Bundle bundle = getIntent().getExtras();
            // Without extras there is no list type to show, so the page closes.
            if (bundle != null) {
                source = bundle.getString("SOURCE");
                tvSource.setText(source);
                // postPopActivity runs before listType is read from the bundle, so during that
                // call this page's listType field is still null.
                postPopActivity(bundle);
                listType = bundle.getString("LIST_TYPE");
                configureHeader(bundle, listType);
            } else {
                finish();
            }
        }
    }

    //评论列表和反馈列表保留自身，并通知其他列表页面关闭
    private void postPopActivity(Bundle bundle) {
        Log.e("sssss", "list type===" + bundle.getString("LIST_TYPE"));
        switch (bundle.getString("LIST_TYPE")) {
            //热门评论列表不销毁
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                //历史反馈不销毁
            case "LIST_TYPE_FEEDBACKS":
                // Only these two types set keepOpen and broadcast their own type; every other type
                // posts nothing and leaves other pages open.
                keepOpen = true;
                EventBus.getDefault().post(bundle.getString("LIST_TYPE"), "POP_ACTIVITY");
                break;
            default:
                break;
        }
    }


    /**
     * Runs for every POP_ACTIVITY post while this page is registered. Example: comment list A is
     * open and comment list B posts "LIST_TYPE_COMMENT_PERSON_LIST". A has keepOpen true, so it
     * stays open, but because the type matches its listType the flag is cleared and the next
     * POP_ACTIVITY closes it. A general list, with keepOpen false, closes on the first event.
     */
    @Subscriber(tag = "POP_ACTIVITY")
    private void popActivityOut(String s) {
        Log.e("sssss", "list type===" + s + "==safe==" + keepOpen);
        if (!keepOpen)
            finish();
        if (s.equals(listType))
            keepOpen = false;
    }

    /**
     * 根据列表类型配置标题栏并加载对应的列表
     *
     * @param bundle 传入参数
     * @param type   传入类型
     */

    private void configureHeader(Bundle bundle, String type) {
        // Each case sets the header and models for one list type. All cases except
        // LIST_TYPE_DISHES_FLOW reach showListFragment with the type as the fragment tag, and an
        // unknown type keeps the header text set in onCreate.
        switch (type) {
            case "LIST_TYPE_GENERAL_LIST":
                bundleModel = (BundleModel) bundle.getSerializable("BUNDLE");
                buttonUrl = bundleModel.getButton_url();
                if (buttonUrl.indexOf("chisha://topic") != -1) {
                    tvCollectTag.setVisibility(View.VISIBLE);
                    tvTakePart.setVisibility(View.VISIBLE);
                    loadTopic(Integer.valueOf(buttonUrl.substring(buttonUrl.lastIndexOf("/") + 1)));
                }
                break;
            case "LIST_TYPE_SELECTED_LIST":
                selectedList = (ListModel) bundle.getSerializable("SELECTED_LIST");
                tvCollect.setVisibility(View.VISIBLE);
                break;
            case "LIST_TYPE_ZAN_PERSON_LIST":
                tvSource.setText("返回");
                tvTitle.setText("赞的人");
                break;
            case "LIST_TYPE_CAI_PERSON_LIST":
                tvSource.setText("返回");
                tvTitle.setText("踩的人");
                break;
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                tvSource.setText("返回");
                review = (ReviewModel) bundle.getSerializable("SHARE");
                creator = review.getCreator();
                civComment.setVisibility(View.VISIBLE);
                break;
            case "LIST_TYPE_ALL_DISHES":
                brand = (BrandModel) bundle.getSerializable("BRAND");
                tvSource.setText("返回");
                tvTitle.setText("菜品");
                break;
            case "LIST_TYPE_BRANCH_LIST":
                brand = (BrandModel) bundle.getSerializable("BRAND");
                tvSource.setText("返回");
                tvTitle.setText(brand.getDisplay_name());
                tvAddBranch.setVisibility(View.VISIBLE);
                break;
            case "LIST_TYPE_DISHES_FLOW":
                tvSource.setText("菜品");
                tvTitle.setText("");
                showFlowFragment(bundle);
                // Returns early so the flow fragment is the only fragment added for this type.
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
                tvTitle.setText("分享");
                break;
            case "LIST_TYPE_OWNED_BRANDS":
                tvSource.setText(source);
                tvTitle.setText("领地");
                break;
            case "LIST_TYPE_MARKED_LISTS":
                tvSource.setText(source);
                tvTitle.setText(getString(R.string.my_marked_list));
                break;
            case "LIST_TYPE_FEEDBACKS":
                tvSource.setText("返回");
                tvTitle.setText("联系我们");
                civComment.setVisibility(View.VISIBLE);
                break;
            case "LIST_TYPE_TAG_LIST":
                tvCollectTag.setVisibility(View.VISIBLE);
                tvTakePart.setVisibility(View.VISIBLE);
                tagItem = (TagItemModel) bundle.getSerializable("TAG");
                tvTitle.setText(tagItem.getDisplay_name());
                break;
            case "LIST_TYPE_ALL_LIST":
                //默认
            default:
                break;
        }
        showListFragment(bundle, type);
    }

    //通用加载不同卡片列表fragment
    private void showListFragment(Bundle bundle, String tag) {
        // The transaction is passed to ToastUtils.hideFragment first. A fragment already added
        // under the same tag is then shown again rather than rebuilt; otherwise a new
        // GeneralListFragment is built from the bundle, source and blurGlass and added to the
        // container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ToastUtils.hideFragment(fm, ft);
        if (fm.findFragmentByTag(tag) == null) {
            currentFragment = GeneralListFragment.newInstance(bundle, source, blurGlass);
            ft.add(R.id.container, currentFragment, tag);
        } else {
            ft.show(fm.findFragmentByTag(tag));
        }
        ft.commit();
    }

    //菜品列表
    private void showFlowFragment(Bundle bundle) {
        // Same steps as showListFragment, but it builds a FlowFragment and always uses listType as
        // the tag.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ToastUtils.hideFragment(fm, ft);
        if (fm.findFragmentByTag(listType) == null) {
            currentFragment = FlowFragment.newInstance(bundle, source, blurGlass);
            ft.add(R.id.container, currentFragment, listType);
        } else {
            ft.show(fm.findFragmentByTag(listType));
        }
        ft.commit();
    }

    //加载主题
    private void loadTopic(int topicId) {
        // This helper and the three below each build a task with this activity passed twice, a
        // false flag and the id, then start it with execute().
        new loadTopic(GeneralListActivity.this, GeneralListActivity.this, false,topicId).execute();
    }

    //取消关注主题
    private void unfollowTag(Integer id) {
        new unfollowTag(this, GeneralListActivity.this, false,id).execute();
    }

    //关注主题
    private void followTag(Integer id) {
        new followTag(this, GeneralListActivity.this, false,id).execute();
    }

    //收藏心选列表
    private void collectSelectedList(Integer id) {
        new collectSelectedList(this, GeneralListActivity.this, false,id).execute();
    }

    //打开评论/反馈
    private void openReport() {
        Intent intent = new Intent().setClassName(GeneralListActivity.this, "com.dranobex.chisha.ui.activity.ReportsActivity");
        // Only the comment and feedback types add a REPORT_TYPE. The comment type also passes the
        // review and its id, while any other type starts ReportsActivity with no extras.
        switch (listType) {
            case "LIST_TYPE_COMMENT_PERSON_LIST":
                intent.putExtra("REPORT_TYPE", "REPORT_POST_COMMENT");
                intent.putExtra("ID", review.getId());
                intent.putExtra("SHARE",review);
                break;
            case "LIST_TYPE_FEEDBACKS":
                intent.putExtra("REPORT_TYPE", "REPORT_POST_FEEDBACKS");
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.getFragments() != null) {
            for (Fragment fragment : fm.getFragments()) {
                ft.remove(fragment);
            }
        }
        // Pairs with the register call in onCreate, so POP_ACTIVITY and other events stop reaching
        // this destroyed page.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(GeneralListActivity.this);
    }

    @Override
    public void finish() {
        // Every finish on this page plays this exit transition, including those triggered by a bad
        // uid, missing extras or POP_ACTIVITY.
        super.finish();
        overridePendingTransition(R.anim.activity_half_horizonal_entry, R.anim.activity_horizonal_exit);
    }
}
