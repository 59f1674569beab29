/*
 * Hosts two notification fragments, unread and all, in one container and switches between them
 * with a radio group. Each switch runs one transaction. It hides whichever fragments exist, then
 * adds the chosen one the first time or shows it on later switches. After recreation, the
 * fragments the fragment manager already holds are found by tag rather than created again, so the
 * restore step has to run before any switch.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.notification.AllNotifyFragment;
import com.dranobex.chisha.ui.fragment.notification.UnReadFragment;

public class NotificationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg)
    RadioGroup radioGroup;
    FragmentManager fragmentManager;
    AllNotifyFragment allNotifyFragment;
    UnReadFragment unreadFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // Must run before the listener is set, because it fills the fragment fields that
        // showFragment and hideFragments test for null.
        restoreFragments(savedInstanceState);
        initialize();
    }

    private void initialize() {
        // Looks up the same view again that ButterKnife already bound to this id.
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            // On first launch the unread tab is shown.
            showFragment(R.id.rb_unread);
        } else {
            // These tags match the ones used in showFragment, so a restored fragment is reused
            // rather than having a second copy added over it.
            unreadFragment = (UnReadFragment) fragmentManager.findFragmentByTag("unread");
            allNotifyFragment = (AllNotifyFragment) fragmentManager.findFragmentByTag("all");

        }
    }

    private void showFragment(int selectedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding everything first leaves only the selected fragment visible after commit.
        hideFragments(transaction);
        switch (selectedId) {
            case R.id.rb_unread:
                if (unreadFragment == null) {
                    unreadFragment = new UnReadFragment();
                    // Adding with a tag is what lets restoreFragments find this fragment after
                    // recreation.
                    transaction.add(R.id.container, unreadFragment, "unread");
                } else {
                    transaction.show(unreadFragment);
                }
                break;
            case R.id.rb_all_notification:
                if (allNotifyFragment == null) {
                    allNotifyFragment = new AllNotifyFragment();
                    transaction.add(R.id.container, allNotifyFragment, "all");
                } else {
                    transaction.show(allNotifyFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (unreadFragment != null) {
            transaction.hide(unreadFragment);
        }
        if (allNotifyFragment != null) {
            transaction.hide(allNotifyFragment);
        }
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

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches neither case only hides both fragments, since the switch has no
        // default.
        showFragment(checkedId);
    }
}
