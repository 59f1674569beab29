/*
 * Shows the signed-in user's own profile or another user's profile as two switchable pages, shares
 * and collections, under a blurred-glass header. onCreate builds the layout, registers with
 * EventBus and passes the launching Intent to handleIntent. handleIntent takes the user from a
 * serialized extra or from an app-scheme URI, finishes when neither yields one, then wires the
 * header views in initViews and starts the summary request. applyUserJson replaces the user with
 * the parsed summary, opens the share page and shows either the list button or the follow button.
 * Every handler reads the shared user field, and EventBus tags let other screens switch pages,
 * toggle the tab header or close this page.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.PersonCollectFragment;
import com.dranobex.chisha.ui.fragment.Repo.PersonShareFragment;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.autofit_textview.AutofitTextView;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LoadMoreListener2;
import com.dranobex.model.cherry_model.UserSummaryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户详情页面：分享、收藏
 */
public class PersonDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,LoadMoreListener2 {
    /*-------- Intent参数设置 ---------*/
    String source;                  //从哪个页面进入该页，用来返回
    /*--------- 用户信息 -----------*/
    UserSummaryModel user;          //被查看用户信息
    /*--------- 视图组件 -----------*/
    /*--------- 头控件  -----------*/
    LinearLayout llLeft;            //左侧整体，
    ImageView backButton;           //返回按钮图标
    TextView sourceText;            //源页面
    AutofitTextView titleText;      //标题
    CircleImageView followStatus;   //关注icon
    ImageView listButton;           //列表icon
    RadioButton leftTab;            //左侧tab标签
    RadioButton rightTab;           //右侧tab标签
    Fragment shareFragment;         //分享页
    Fragment collectFragment;       //收藏页
    /**
     * Built in onCreate, handed to both page fragments, and its height mode is switched in
     * loadMore.
     */
    private BlurGlassBuilder blurGlass;    //毛玻璃工具栏
    /**
     * Cleared in onPause; finishBrand closes the page only while this is false, so the
     * FINISH_PERSON_ACTIVITY event does nothing before the first pause.
     */
    boolean visible = true;                         //当前页是否可见标识
    /*--------- Activity生命周期  -----------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout is set on the builder first, then createView combines it with the
        // header_person header into the view passed to setContentView.
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.fragment_blur_container);
        setContentView(blurGlass.createView(this, R.layout.header_person, false));
        ButterKnife.bind(this);
        // Pairs with the unregister call in onDestroy; the three @Subscriber methods receive
        // events only while the activity is registered.
        EventBus.getDefault().register(this);
        // Runs last because handleIntent may call finish before any view is initialised.
        handleIntent(getIntent());
    }
    //处理Intent，从Intent中获取source和user，若user非空则根据user.id获取用户信息
    //若user为空，则视为通过uri访问
    private void handleIntent(Intent intent) {
        // A deep link may come with no extras at all; an empty bundle then leads to the URI branch.
        Bundle arg = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (arg != null) {
            source = arg.getString("SOURCE");
            user = (UserSummaryModel) arg.getSerializable("USER_SUMMARY");
            // ID
            if (user != null)
                loadUserById(user.getId());
            // URI
            else {
                Uri uri = getIntent().getData();
                // Only a URI whose scheme matches AppUriConfig.appUri is accepted; any other or
                // absent URI leaves user null, so the check after this branch finishes the page.
                if (uri != null && AppUriConfig.appUri.getScheme().equals(uri.getScheme())) {
                    user = new UserSummaryModel();
                    // A "uid" that is absent or not a number finishes the page.
                    int userid;
                    try {
                        // Integer.parseInt throws NumberFormatException for a null parameter as
                        // well as for non-numeric text, so uid=42 gives id 42 and uid=abc closes
                        // the page.
                        userid = Integer.parseInt(uri.getQueryParameter("uid"));
                    } catch (NumberFormatException e) {
                        finish();
                        return;
                    }
                    // display_name sets both the window title and the placeholder model's name
                    // until the summary arrives.
                    setTitle(uri.getQueryParameter("display_name"));
                    user.setId(userid);
                    user.setDisplay_name(uri.getQueryParameter("display_name"));
                    loadUserById(user.getId());
                }

            }
        }
        // Reached with a null user when there was no USER_SUMMARY extra and no accepted URI; the
        // finish override also plays the custom exit transition.
        if (user == null) {
            finish();
            return;
        }
        // initViews reads user.getId(), so it must follow the null check.
        initViews();
    }
    /**
     * 加载用户信息
     * @param id 用户ID
     */
    private void loadUserById(Integer id) {
        // Both the extra branch and the URI branch of handleIntent come through here.
        fetchUserSummary(id);
    }
    /**
     * 初始化视图组件
     */
    private void initViews() {
        leftTab = (RadioButton) findViewById(R.id.rb_fixed_left);
        rightTab = (RadioButton) findViewById(R.id.rb_fixed_right);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        backButton = (ImageView) findViewById(R.id.iv_back);
        sourceText = (TextView) findViewById(R.id.tv_source);
        //显示源页标题
        if (source != null) {
            sourceText.setText(source);
        }
        //若查看的是自己，隐藏返回图标并显示“设置”
        if (user.getId() == UserSession.getUserId()) {
            backButton.setVisibility(View.GONE);
            sourceText.setText("设置");
            sourceText.setTextColor(getResources().getColor(R.color.blue));
        }
        titleText = (AutofitTextView) findViewById(R.id.tv_actionbar_title);
        followStatus = (CircleImageView) findViewById(R.id.civ_follow_status);
        listButton = (ImageView) findViewById(R.id.iv_list);
        // The header and tab listeners all route to onClick, which switches on the view id.
        llLeft.setOnClickListener(this);
        followStatus.setOnClickListener(this);
        listButton.setOnClickListener(this);
    }
    /**
     * 设置Fragment
     * @param index 选择的fragment索引
     */
    @Subscriber(tag = "SET_PERSON_FRAGMENT")
    private void setFragment(int index) {
        // Keeps the radio buttons in step when the page change comes from an EventBus post rather
        // than a tap.
        selectTab(index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // hideFragment is applied to the same transaction before the chosen page is added or
        // shown, so both steps take effect in the single commit below.
        ToastUtils.hideFragment(fragmentManager, transaction);
        switch (index) {
            //“他”所有的分享
            case 0:
                // The tag lookup creates each page only once per FragmentManager; later switches
                // show the existing fragment and call hideHeader.
                if (fragmentManager.findFragmentByTag("PERSON_SHARE") == null) {
                    // The fragment receives the user, the shared blurGlass and the display name.
                    shareFragment = PersonShareFragment.newInstance(user, blurGlass, user.getDisplay_name());
                    transaction.add(R.id.container, shareFragment, "PERSON_SHARE");
                } else {
                    transaction.show(fragmentManager.findFragmentByTag("PERSON_SHARE"));
                    PersonShareFragment.hideHeader();
                }
                break;
            //“他”所有的收藏
            case 1:
                if (fragmentManager.findFragmentByTag("PERSON_COLLECT") == null) {
                    PersonCollectFragment personCollectFragment = new PersonCollectFragment();
                    collectFragment = PersonCollectFragment.newInstance(user, blurGlass, user.getDisplay_name());
                    transaction.add(R.id.container, collectFragment, "PERSON_COLLECT");
                } else {
                    transaction.show(fragmentManager.findFragmentByTag("PERSON_COLLECT"));
                    PersonCollectFragment.hideHeader();
                }

                break;
        }
        // An index other than 0 or 1 commits only the hideFragment step, and selectTab changes no
        // checked state.
        transaction.commit();
    }
    /**
     * 网络请求：获取用户信息
     * @param user_id 用户ID
     */
    private void fetchUserSummary(int user_id) {
        // Starts LoadUserSummaryTask with this activity and the requested id.
        new LoadUserSummaryTask(this, this, true, user_id).execute();
    }
    /**
     * 网络请求后的操作，根据返回json串获取user信息，设置标题，调用方法设置fragment，
     * 再设置右侧列表按钮、关注按钮
     * @param str json串
     */
    void applyUserJson(String str) {
        // The parsed model replaces the one from the extra or URI, so later clicks and follow
        // requests use its flags.
        user = JSON.parseObject(str, UserSummaryModel.class);
        // titleText is assigned only in initViews, so this needs initViews to have run.
        titleText.setText(user.getDisplay_name());

        // Once the summary is parsed, the share page is selected.
        setFragment(0);
        if (user.getId() == UserSession.getUserId()) {
            listButton.setVisibility(View.VISIBLE);
            followStatus.setVisibility(View.GONE);
        } else {
            listButton.setVisibility(View.GONE);
            followStatus.setVisibility(View.VISIBLE);
            // A non-null model from MyApp.getStatus for this user decides the icon instead of the
            // parsed flags; the user field itself is left unchanged.
            if (MyApp.getStatus(user) != null) {
                updateFollowButton((UserSummaryModel) MyApp.getStatus(user));
            } else {
                updateFollowButton(user);
            }

        }
    }
    /**
     * 根据用户的关注情况改变view
     */
    void updateFollowButton(UserSummaryModel currentUser) {
        // Three states: mutual follow and one-way follow both use level colour 4 with different
        // icons, and anything else gets a white fill with the green follow icon.
        if (currentUser.is_followed_by_me() && currentUser.is_following_me()) {
            followStatus.setFillColor(ToastUtils.getLevelColor(4));
            followStatus.setImageResource(R.mipmap.icon_follow_each);
        } else if (currentUser.is_followed_by_me()) {
            followStatus.setFillColor(ToastUtils.getLevelColor(4));
            followStatus.setImageResource(R.mipmap.icon_followed_white);
        } else {
            followStatus.setFillColor(getResources().getColor(R.color.white));
            followStatus.setImageResource(R.mipmap.icon_follow_green);
        }
    }
    /**
     * 点击事件：返回或进入设置、进入列表页、切换标签、关注或取消关注
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                //点击我
                if (user.getId() == UserSession.getUserId()) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    intent.putExtra("SOURCE", user.getDisplay_name());
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
                } else {
                    // For another user's profile the same area acts as back.
                    onBackPressed();
                }
                break;
            case R.id.iv_list:
                // Passes the same SOURCE and USER_SUMMARY extra keys that this activity reads.
                Intent intent = new Intent(this, MeAdditionalActivity.class);
                intent.putExtra("SOURCE", user.getDisplay_name());
                intent.putExtra("USER_SUMMARY", user);
                startActivity(intent);
                break;
            case R.id.rb_fixed_left:
                setFragment(0);
                break;
            case R.id.rb_fixed_right:
                setFragment(1);
                break;
            //关注用户
            case R.id.civ_follow_status:
                // requireLogin returns true after opening the login page, so no follow request is
                // sent without an access token.
                if (!requireLogin()) {
                    // The choice uses the user field's is_followed_by_me flag, not the
                    // MyApp.getStatus model that may have drawn the icon.
                    if (user.is_followed_by_me()) unfollowUser(user.getId());
                    else followUser(user.getId());
                }
                break;
        }
    }
    /**
     * 根据选中的标签更新checked状态
     * @param position 用户选择的标签
     */
    private void selectTab(int position) {
        // Indexes other than 0 and 1 leave both tabs as they are.
        switch (position) {
            case 0:
                leftTab.setChecked(true);
                rightTab.setChecked(false);
                break;
            case 1:
                leftTab.setChecked(false);
                rightTab.setChecked(true);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, EventBus posts no longer reach the destroyed activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    /**
     * The LoadMoreListener2 refresh callback has nothing to reload here.
     */
    @Override
    public void refresh() {}
    /**
     * 加载更多实现类
     * 参数true，使用本身高度
     */
    @Override
    public void loadMore() {
        //设置是否使用当前层Layout的高度参数
        blurGlass.setJustfyHeight(true);
    }
    /**
     * The ViewPager callbacks do nothing; pages are switched through setFragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {}
    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * 发送取消关注请求
     * @param user_id 要取消关注的用户
     */
    private void unfollowUser(Integer user_id) {
        UnfollowUserTask task = new UnfollowUserTask(this, this, false, user_id);
        task.execute();
    }

    /**
     * 发送请求，关注某人
     * @param mId 要关注的用户ID
     */
    private void followUser(int mId) {
        FollowUserTask task = new FollowUserTask(this, this, false, mId);
        task.execute();
    }

    /**
     * 未登录时跳转到登录页
     * @return 是否跳转到了登录页
     */
    boolean requireLogin() {
        // An empty access token counts as signed out; the login page opens with the same
        // transition as the settings page.
        if (UserSession.getAccessToken().isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
            return true;
        } else return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page as hidden so that a later FINISH_PERSON_ACTIVITY event can close it.
        visible = false;
    }

    /**
     * 若页面不可见，则关闭界面
     * @param position 事件参数
     */
    @Subscriber(tag = "FINISH_PERSON_ACTIVITY")
    void finishBrand(int position) {
        // The event argument is ignored; only the visible flag decides.
        if (!visible) {
            finish();
        }
    }

    /**
     * 显示标题头
     * @param visible 可见性
     */
    @Subscriber(tag = "SHOW_PERSON_HEADER")
    void showPersonHeader(int visible) {
        // Nothing changes when the layout has no rg view.
        if(findViewById(R.id.rg)!=null) {
            findViewById(R.id.rg).setVisibility(visible);
            if (findViewById(R.id.div) != null)
                findViewById(R.id.div).setVisibility(visible);
            if (findViewById(R.id.div_base) != null)
                findViewById(R.id.div_base).setVisibility(View.GONE - visible);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from handleIntent and finishBrand, plays this exit
        // transition.
        overridePendingTransition(R.anim.activity_half_horizonal_entry, R.anim.activity_horizonal_exit);
    }
}
