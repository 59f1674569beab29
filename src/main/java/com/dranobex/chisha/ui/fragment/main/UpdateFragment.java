/*
 * Shows an event feed in a pull-to-refresh list, plus a strip of up to three recommended-user
 * avatars that each open that user. Views are bound through UpdateFragment$$ViewBinder, and the
 * action bar is set up at attach time, before any view exists. On view creation it requests the
 * first page of events and page 1 of recommended users; LMListView calls back refresh and
 * loadMore, where loadMore pages by the created_at of the last loaded event.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.EventAdapter;
import com.dranobex.chisha.ui.activity.RecUsersActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.event.EventModel;
import com.dranobex.model.person.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class UpdateFragment extends BaseFragment implements RefreshListener {

    /**
     * Inflated in onAttach and reused by initActionBar when the bar has to be set up again.
     */
    View actionBarView;
    @Bind(R.id.lv)
    LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.civ_user_avatar1)
    CircleImageView civUserAvatar1;
    @Bind(R.id.civ_user_avatar2)
    CircleImageView civUserAvatar2;
    @Bind(R.id.civ_user_avatar3)
    CircleImageView civUserAvatar3;
    @Bind(R.id.ll_user_container)
    LinearLayout llUserContainer;

    EventAdapter adapter;
    /**
     * Backing list shared with EventAdapter; loadMore reads its last item as the paging cursor.
     */
    List<EventModel> feedList = new ArrayList<>();
    /**
     * Starts true and is set back to true on each pull-to-refresh.
     */
    boolean firstLoad = true;


    /**
     * Wired by the binder to the ll_search row; opens the recommended users screen.
     */
    @OnClick(R.id.ll_search)
    void recUserClick() {
        Intent intent = new Intent(getActivity(), RecUsersActivity.class);
        startActivity(intent);
    }


    /**
     * Runs before onCreateView, so the bar is ready before the list exists; it reuses the profile
     * bar layout with the settings link hidden.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setupActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_update, container, false);
        ButterKnife.bind(this, view);
        initListView();
        // A null cursor asks for the first page of events.
        loadEvents(null);
        loadRecUsers(1);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupActionBar() {
        actionBarView = getActivity().getLayoutInflater().inflate(R.layout.view_me_actionbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        TextView userNameText = (TextView) actionBarView.findViewById(R.id.tv_user_name);
        TextView settingText = (TextView) actionBarView.findViewById(R.id.tv_setting);
        // INVISIBLE rather than GONE, so the hidden settings link still takes up its space in the
        // bar.
        settingText.setVisibility(View.INVISIBLE);
        userNameText.setText("动态");
        actionBar.show();
    }

    /**
     * Unlike setupActionBar it does not inflate, so onAttach must have run first for actionBarView
     * to exist.
     */
    public void initActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        actionBar.show();
    }

    private void initListView() {
        adapter = new EventAdapter(getActivity(), feedList);
        // The list gets the refresh layout and this fragment as its listener, so its refresh and
        // load-more requests come back to refresh and loadMore here.
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setFocusable(false);
        lv.setAdapter(adapter);
    }


    private void loadEvents(String created) {
        // created is the created_at of the last loaded event, or null for the first page; the
        // refresh layout goes to the task as well.
        EventsTask task = new EventsTask(this, getActivity(), false, refreshLayout, created);
        task.execute();
    }

    private void loadRecUsers(int page) {
        RecPeopleTask task = new RecPeopleTask(this, getActivity(), false, page);
        task.execute();
    }

    /**
     * Shows at most three recommended users, filling avatar slots from the right: one user takes
     * slot 3, two take slots 2 and 3, three take all. A list of five is cut to its first three,
     * and friends.get(0) lands in slot 1.
     */
    void showRecPeople(List<UserInfoModel> friends) {

        // subList keeps only the first three entries; shorter lists pass through unchanged.
        if (friends.size() >= 3) {
            friends = friends.subList(0, 3);
        }

        // An empty list hides the whole strip; otherwise all three slots are made visible first,
        // which undoes slots hidden by an earlier, shorter list.
        if (friends.size() == 0) {
            llUserContainer.setVisibility(View.GONE);
        } else {
            llUserContainer.setVisibility(View.VISIBLE);
            civUserAvatar1.setVisibility(View.VISIBLE);
            civUserAvatar2.setVisibility(View.VISIBLE);
            civUserAvatar3.setVisibility(View.VISIBLE);
        }

        if (friends.size() == 1) {
            civUserAvatar1.setVisibility(View.GONE);
            civUserAvatar2.setVisibility(View.GONE);
            ImageUtils.displayAvatar(friends.get(0).getAvatar(), civUserAvatar3);
            bindUserClick(civUserAvatar3, friends.get(0));
        } else if (friends.size() == 2) {
            civUserAvatar1.setVisibility(View.GONE);
            ImageUtils.displayAvatar(friends.get(0).getAvatar(), civUserAvatar2);
            ImageUtils.displayAvatar(friends.get(1).getAvatar(), civUserAvatar3);
            bindUserClick(civUserAvatar3, friends.get(1));
            bindUserClick(civUserAvatar2, friends.get(0));
        } else if (friends.size() == 3) {

            ImageUtils.displayAvatar(friends.get(0).getAvatar(), civUserAvatar1);
            ImageUtils.displayAvatar(friends.get(1).getAvatar(), civUserAvatar2);
            ImageUtils.displayAvatar(friends.get(2).getAvatar(), civUserAvatar3);
            bindUserClick(civUserAvatar3, friends.get(2));
            bindUserClick(civUserAvatar2, friends.get(1));
            bindUserClick(civUserAvatar1, friends.get(0));
        }
    }


    /**
     * Each avatar gets a PersonClickListener for its user; a slot hidden later keeps its old
     * listener but, being GONE, cannot be clicked.
     */
    private void bindUserClick(View view, final UserInfoModel user) {
        view.setOnClickListener(new PersonClickListener(this, user));

    }


    /**
     * Runs the binder's unbind, which sets the six bound view fields to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh: resets firstLoad, then reloads events from the first page and recommended
     * users from page 1.
     */
    @Override
    public void refresh() {
        firstLoad = true;
        loadEvents(null);
        loadRecUsers(1);
    }

    @Override
    public void loadMore() {
        // The created_at of the last event in feedList is the cursor for the next page.
        if (feedList.size() > 0) {
            loadEvents(feedList.get(feedList.size() - 1).getCreated_at());
        } else {
            // With nothing loaded there is no cursor, so the load-more state is ended without a
            // request.
            lv.loadComplete();
        }
    }
}
