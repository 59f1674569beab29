/*
 * Hosts the main screen's two feed tabs as child fragments and drives a custom action bar that
 * holds a tab group, a notification icon and a new-follow badge. onCreateView registers with
 * EventBus and inflates the bar before the first tab is shown. Every tab change goes through
 * switchTab, which hides both children and then adds or shows the chosen one in one transaction.
 * The follow tab needs a non-empty access token; without one the login screen opens and the
 * previous tab is checked again.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;
import com.dranobex.chisha.ui.activity.NotificationActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.NestRadioGroup;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContainerFragment extends BaseFragment{
    /**
     * Stays true until followFragment has been added to the container, so switchTab can add an
     * instance that was assigned but never added.
     */
    private boolean firstFollowShow = true;
    private View actionBarView;
    private NestRadioGroup tabGroup;
    private RadioButton followTab;
    private RadioButton findTab;
    private TextView newFollowText;
    ImageView notifyIcon;
    private ImageView searchIcon;
    /**
     * Only the find branch of switchTab records this, so a refused switch to follow always falls
     * back to find.
     */
    private int lastCheckedTabId;
    private int checkedTabId = R.id.rb_find;
    private DelicacyFragment delicacyFragment;
    FollowDelicacyFragment followFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 初始化自定义的ActionBar
     */
    private void initCustomActionBar() {
        // The bar view is kept in a field so initActionbar can later put the same view on another
        // ActionBar.
        actionBarView = getActivity().getLayoutInflater().inflate(R.layout.view_custome_actionbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        notifyIcon = (ImageView) actionBarView.findViewById(R.id.iv_notify);
        searchIcon = (ImageView) actionBarView.findViewById(R.id.iv_search_user);
        tabGroup = (NestRadioGroup) actionBarView.findViewById(R.id.rg);
        newFollowText = (TextView) actionBarView.findViewById(R.id.tv_new_follow);
        followTab = (RadioButton) actionBarView.findViewById(R.id.rb_follow);
        findTab = (RadioButton) actionBarView.findViewById(R.id.rb_find);
        searchIcon.setVisibility(View.INVISIBLE);
        actionBar.show();
        bindListeners();
    }

    private void bindListeners() {
        notifyIcon.setOnClickListener(new ClearNotifyClickListener(this));
        tabGroup.setOnCheckedChangeListener(new NestRadioCheckListener(this));
    }

    void switchTab(int checkedId) {
        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        // This is recorded before the login check, so it keeps the follow id even when that switch
        // is refused below.
        checkedTabId = checkedId;
        // Both children are hidden first. The chosen one is then added on first use, under the tag
        // "find" or "follow" that setupFragments looks up after a restore, or shown.
        hideFragments(ft);
        switch (checkedId) {
            case R.id.rb_find:
                if (delicacyFragment == null) {
                    delicacyFragment = new DelicacyFragment();
                    ft.add(R.id.container, delicacyFragment, "find");
                } else {
                    ft.show(delicacyFragment);
                }
                lastCheckedTabId = R.id.rb_find;
                break;
            case R.id.rb_follow:
                // Without an access token the method returns before commit, so the queued hides
                // are dropped and the current tab stays visible.
                if(!redirectIfNotLoggedIn()) {
                newFollowText.setVisibility(View.GONE);
                if (followFragment == null) {
                    followFragment = new FollowDelicacyFragment();
                    ft.add(R.id.container, followFragment, "follow");
                    firstFollowShow = false;
                } else {
                    // An instance that exists but was never added is added once before being
                    // shown, because adding it a second time would throw.
                    if (firstFollowShow == true) {
                        ft.add(R.id.container, followFragment, "follow");
                        firstFollowShow = false;
                    }
                    ft.show(followFragment);
                }
                }else{
                    return;
                }
                break;
        }
        ft.commit();
    }

    private void startWorkerThread() {
        Thread thread = new Thread(new CreateFollowFragmentTask(this));
        thread.start();
    }

    /**
     * When the access token is empty, this opens the login screen with the activity_open
     * animation, re-checks lastCheckedTabId to undo the user's tap, and returns true.
     */
    boolean redirectIfNotLoggedIn() {
        String accessToken = UserSession.getAccessToken();
        if(accessToken.isEmpty()){
                startActivity(new Intent(getActivity(), LoginOrRegisterActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                tabGroup.check(lastCheckedTabId);
                return true;
        }
        return false;
    }

    private void hideFragments(FragmentTransaction ft) {
        if (delicacyFragment != null) {
            ft.hide(delicacyFragment);
        }
        if (followFragment != null) {
            ft.hide(followFragment);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scheduleNotifyAnim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_container, container, false);
        EventBus.getDefault().register(this);
        setupFragments(savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * On a fresh start the default tab is shown and the worker thread is started. After a restore
     * the FragmentManager already holds the children, so only the references are recovered by tag.
     * The bar is inflated in both cases because its view belongs to this instance.
     */
    private void setupFragments(Bundle savedInstanceState) {
        initCustomActionBar();
        FragmentManager fm = getChildFragmentManager();
        if (savedInstanceState == null) {
            switchTab(checkedTabId);
            startWorkerThread();
        } else {
            delicacyFragment = (DelicacyFragment) fm.findFragmentByTag("find");
            followFragment = (FollowDelicacyFragment) fm.findFragmentByTag("follow");
        }
    }

    /**
     * A null bar is ignored; actionBarView is set only by initCustomActionBar, which onCreateView
     * runs.
     */
    public void initActionbar(ActionBar ab) {
        if (null != ab) {
            ab.setDisplayShowCustomEnabled(true);
            ab.setCustomView(actionBarView);
            ab.show(); // 显示actionBar
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any "notification" event restarts the delayed icon animation, and the count is not read.
     */
    @Subscriber(tag = "notification")
    private void notifyAnim(int notifyCount) {
        scheduleNotifyAnim();
    }

    /**
     * The badge is raised only while the follow tab is not checked; switching to follow clears it
     * again.
     */
    @Subscriber(tag = "new_follow")
    private void notifyNewFollow(String order) {
         if(!followTab.isChecked()){
             newFollowText.setVisibility(View.VISIBLE);
         }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "exit" marker forces the find tab, drops the followFragment reference and resets the
        // marker to empty, so this runs once per marker; the next follow switch then builds a new
        // instance.
        if(MyApp.cityName.equals("exit")){
            switchTab(R.id.rb_find);
            findTab.setChecked(true);
            followFragment=null;
            MyApp.cityName="";
        }
    }

    public void checkTokenIsEmpty() {
        String token = UserSession.getAccessToken();
        if(token.isEmpty()){
            startActivity(new Intent(getActivity(), LoginOrRegisterActivity.class));
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        }else{
        startActivity(new Intent(getActivity(), NotificationActivity.class));
        }
    }

    public void showNotifyAnim() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(),R.anim.notification_rotate);
        notifyIcon.startAnimation(anim);
    }

    public void clearAnim() {
        if (notifyIcon != null) {
            notifyIcon.clearAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the icon animation, and showing the fragment again schedules a fresh one.
        if (hidden) {
            clearAnim();
        } else {
            scheduleNotifyAnim();
        }
    }

    /**
     * Posts ShowNotifyRunnable 300 ms later on a Handler tied to the calling thread's Looper; each
     * call posts another runnable and none are removed.
     */
    private void scheduleNotifyAnim() {
        new Handler().postDelayed(new ShowNotifyRunnable(this), 300);
    }
}
