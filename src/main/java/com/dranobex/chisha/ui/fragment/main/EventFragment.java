/*
 * Switches between two event lists, held as child fragments under a blurred header that has two
 * radio buttons. onCreateView builds the header and content through BlurGlassBuilder, and
 * onActivityCreated binds the buttons once the header exists. A click calls showTab, which hides
 * the current child and then either adds the list tagged FOLLOW_EVENT or NOTIFY_EVENT or shows it
 * again if it already exists. Each list is created on first use and reused after that.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.fragment.EventListFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;

/**
 * 事件
 */

public class EventFragment extends BaseFragment implements View.OnClickListener {

    Fragment followFragment;
    Fragment notifyFragment;

    RadioButton leftButton;
    RadioButton rightButton;
    private BlurGlassBuilder blurContainer;
    boolean initialized = true;
    /**
     * Starts at 0; the first showTab stores the container view's id here, and later calls leave it
     * unchanged.
     */
    int currentTab = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        blurContainer = new BlurGlassBuilder()
                .contentLayout(R.layout.fragment_blur_container);
        return blurContainer.createView(getActivity(), R.layout.header_event, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound here rather than in onCreateView so that the blur header view already exists.
        bindTabs();
    }


    /**
     * Bind tabs.
     */
    private void bindTabs() {
        leftButton = (RadioButton) blurContainer.getBlurHeader().findViewById(R.id.rb_left);
        rightButton = (RadioButton) blurContainer.getBlurHeader().findViewById(R.id.rb_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        bindTabScroller();
    }

    /**
     * Bind tab scroller.
     */
    private void bindTabScroller() {
        // The listener receives this fragment and is attached to the left button's view tree, so
        // it fires on each global layout pass.
        leftButton.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button maps to index 0 (FOLLOW_EVENT) and the right button to index 1
            // (NOTIFY_EVENT); other ids are ignored.
            case R.id.rb_left:
                showTab(0);
                break;
            case R.id.rb_right:
                showTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * Show tab.
     *
     * @param index the index
     */
    final void showTab(int index) {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction mft = supportFragmentManager.beginTransaction();
        if (currentTab == 0) {
            currentTab = blurContainer.getBlurHeader().findViewById(R.id.container).getId();
        }
        // Set before the transaction changes the visible child, so the blurred glass is rebuilt
        // for the new content.
        blurContainer.setRefreshGlass(true);
        //Hide last tab
        ToastUtils.hideFragment(supportFragmentManager, mft);

        //Show new tab
        switch (index) {
            case 0:
                // Looking up the child by tag means each list is added only once; on later visits
                // it is shown again with its state kept. newInstance is called on a throwaway
                // instance and gets the tag and the blur container.
                if (supportFragmentManager.findFragmentByTag("FOLLOW_EVENT") == null) {
                    EventListFragment eventListFragment = new EventListFragment();
                    followFragment = eventListFragment.newInstance("FOLLOW_EVENT", blurContainer);
                    mft.add(R.id.container, followFragment, "FOLLOW_EVENT");
                } else {
                    mft.show(supportFragmentManager.findFragmentByTag("FOLLOW_EVENT"));
                }
                break;
            case 1:
                if (supportFragmentManager.findFragmentByTag("NOTIFY_EVENT") == null) {
                    EventListFragment eventListFragment = new EventListFragment();
                    notifyFragment = eventListFragment.newInstance("NOTIFY_EVENT", blurContainer);
                    mft.add(R.id.container, notifyFragment, "NOTIFY_EVENT");
                } else {
                    mft.show(supportFragmentManager.findFragmentByTag("NOTIFY_EVENT"));
                }
                break;
        }
        // One commit applies both the hide and the add or show, so the two children never appear
        // at once.
        mft.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction mft = supportFragmentManager.beginTransaction();
        // getFragments() can return null when no child has ever been added, which is why it is
        // checked first.
        if (supportFragmentManager.getFragments() != null)
            for (Fragment f : supportFragmentManager.getFragments()) {
                mft.remove(f);
            }

    }
}
