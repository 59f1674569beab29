/*
 * Hosts the find and follow feed fragments as children and drives them from a custom action bar
 * that holds a notification icon, a search icon and a radio group of tabs. Every tab change goes
 * through selectTab, which hides both children and then adds or shows the chosen one in a single
 * transaction. The follow tab needs an access token and otherwise sends the user to login.
 * EventBus notification and new_follow events animate the bell and show a new-follow hint; the
 * fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class ContainerFragment extends BaseFragment {
    ImageView notifyIcon;
    private ImageView searchIcon;
    private NestRadioGroup tabGroup;
    private TextView newFollowHint;
    private RadioButton followRadio, findRadio;
    private View actionBarView;
    private DelicacyFragment findFragment;
    private FollowDelicacyFragment followFragment;
    /**
     * The last tab actually shown, used to put the radio group back after a refused switch to the
     * follow tab; only the find case sets it.
     */
    private int checkedTabId;

    /**
     * Starts on the find tab and is updated on every selectTab call, including calls that then
     * redirect to login.
     */
    private int currentTabId = R.id.rb_find;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must come after super.onAttach, which is where BaseFragment fills actionBar. It also
        // needs a host with a support action bar, because actionBar is used here without a null
        // check.
        initActionBarView();
    }

    private void initActionBarView() {
        // Inflated without a parent and attached only by setCustomView; initActionbar repeats the
        // same two calls to reinstall it.
        actionBarView = getActivity().getLayoutInflater().inflate(R.layout.view_custome_actionbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        notifyIcon = (ImageView) actionBarView.findViewById(R.id.iv_notify);
        searchIcon = (ImageView) actionBarView.findViewById(R.id.iv_search_user);
        tabGroup = (NestRadioGroup) actionBarView.findViewById(R.id.rg);
        newFollowHint = (TextView) actionBarView.findViewById(R.id.tv_new_follow);
        followRadio = (RadioButton) actionBarView.findViewById(R.id.rb_follow);
        findRadio = (RadioButton) actionBarView.findViewById(R.id.rb_find);
        bindListeners();
    }

    private void bindListeners() {
        notifyIcon.setOnClickListener(new ClearClickListener(this));

        searchIcon.setOnClickListener(new SearchClickListener(this));

        tabGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));

    }

    void selectTab(int id) {

        // Hiding and then adding or showing happen in one transaction with a single commit, which
        // the follow branch can skip by returning early.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        currentTabId = id;
        hideFragments(transaction);

        switch (id) {
            case R.id.rb_find:
                // When logged in, the follow fragment is also created and added here, so it
                // already exists before the follow tab is first picked.
                if (!UserSession.getAccessToken().isEmpty()) {
                    if (followFragment == null) {
                        followFragment = new FollowDelicacyFragment();
                        transaction.add(R.id.container, followFragment, "follow");
                        transaction.hide(followFragment);
                    }
                }
                if (findFragment == null) {
                    findFragment = new DelicacyFragment();
                    transaction.add(R.id.container, findFragment, "find");
                } else {
                    transaction.show(findFragment);
                }
                checkedTabId = R.id.rb_find;
                break;

            case R.id.rb_follow:
                // Without a token this opens login, resets the radio group to checkedTabId and
                // returns, so the transaction that hid both fragments is never committed.
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                // Picking the follow tab clears the hint that notifyNewFollow shows.
                newFollowHint.setVisibility(View.GONE);
                if (followFragment == null) {
                    followFragment = new FollowDelicacyFragment();
                    transaction.add(R.id.container, followFragment, "follow");
                } else {
                    transaction.show(followFragment);
                }
                break;
        }
        transaction.commit();
    }

    boolean redirectToLoginIfNeeded() {
        if (UserSession.getAccessToken().isEmpty()) {
            startActivity(new Intent(getActivity(), LoginOrRegisterActivity.class));
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
            // Re-checks the previous tab so the radio group does not stay on the refused one.
            tabGroup.check(checkedTabId);
            return true;
        }
        return false;
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (findFragment != null)
            transaction.hide(findFragment);
        if (followFragment != null)
            transaction.hide(followFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startNotifyAnimDelayed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container, container, false);
        // Paired with unregister in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        // Runs before ButterKnife.bind. On a fresh start it builds the initial tab; after a
        // restore it picks up the children the child manager already recreated, found by the same
        // find and follow tags that selectTab adds them with.
        restoreFragments(savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void restoreFragments(Bundle savedInstanceState) {
        FragmentManager manager = getChildFragmentManager();
        if (savedInstanceState == null) {
            selectTab(currentTabId);
        } else {
            findFragment = (DelicacyFragment) manager.findFragmentByTag("find");
            followFragment = (FollowDelicacyFragment) manager.findFragmentByTag("follow");
        }
    }

    public void initActionbar() {
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
    }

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

    @Subscriber(tag = "notification")
    private void notifyAnim(int count) {
        startNotifyAnimDelayed();
    }

    @Subscriber(tag = "new_follow")
    private void notifyNewFollow(String dumb) {
        // The hint appears only while the follow tab is not checked.
        if (!followRadio.isChecked())
            newFollowHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MyApp.city holding exit acts as a one-shot signal. The fragment returns to the find tab
        // and drops its follow fragment reference, so the next follow selection creates a new one.
        // The value is then cleared so this runs only once.
        if (MyApp.city.equals("exit")) {
            selectTab(R.id.rb_find);
            findRadio.setChecked(true);
            if (followFragment != null) {
                getChildFragmentManager().beginTransaction().remove(followFragment).commit();
            }
            followFragment = null;
            MyApp.city = "";

        }
    }

    void openNotifications() {
        if (UserSession.getAccessToken().isEmpty()) {
            startActivity(new Intent(getActivity(), LoginOrRegisterActivity.class));
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
            return;
        }
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    public void showNotifyAnim() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.notification_rotate);
        notifyIcon.startAnimation(animation);
    }

    final void stopNotifyAnim() {
        notifyIcon.clearAnimation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the bell animation at once; showing again restarts it after the same 300 ms
        // delay.
        if (hidden) {
            stopNotifyAnim();
        } else {
            startNotifyAnimDelayed();
        }
    }

    private void startNotifyAnimDelayed() {
        // A Handler created here uses the calling thread's looper, and the runnable runs 300 ms
        // later.
        new Handler().postDelayed(new NotifyAnimRunnable(this), 300);
    }
}
