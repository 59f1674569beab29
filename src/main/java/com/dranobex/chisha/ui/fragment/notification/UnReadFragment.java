package com.dranobex.chisha.ui.fragment.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NotificationAdapter;
import com.dranobex.chisha.cache.NotificationDao;
import com.dranobex.chisha.ui.activity.AnswerActivity;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.ui.activity.ShareDetailActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.notification.BaseNotificationModel;
import com.dranobex.model.question.AnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the unread notifications held in MyApp.notifications, stores them in NotificationDao and
 * reports them as read to the server.
 */
public class UnReadFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Shared with the adapter, so markRead ids are read from the same rows the adapter shows.
     */
    List<BaseNotificationModel> notifications = new ArrayList<>();

    NotificationAdapter adapter;
    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, view);
        setupListView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUnread();
    }

    private void setupListView() {
        // Pagination is not hooked up here; all unread items arrive at once, so noMore is called
        // straight after loading.
        adapter = new NotificationAdapter(getActivity(), notifications);
        listView.setHeaderDividersEnabled(false);
        listView.setOnItemClickListener(this);
        refreshLayout.setEnabled(false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String type = notifications.get(position).getType();

        if (type.equals("followed")) {
            Intent intent = new Intent(getActivity(), PersonPageActivity.class);
            intent.putExtra("user_info", notifications.get(position).getFrom_user());
            startActivity(intent);
        } else if (type.equals("commented")
                || type.equals("replied")) {
            CommentModel commentModel = notifications.get(position).getComment();
            commentModel.setCreator(notifications.get(position).getFrom_user());
            commentModel.setActivity_id(notifications.get(position).getActivity().getId());
            Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
            intent.putExtra("activity_id", notifications.get(position).getActivity().getId());
            intent.putExtra("comment", commentModel);
            startActivity(intent);
        } else if (type.equals("liked")
                || type.equals("agreed")
                || type.equals("wanted")) {
            Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
            intent.putExtra("activity_id", notifications.get(position).getActivity().getId());
            startActivity(intent);
        } else if (type.equals("watched")) {
            Intent intent = new Intent(getActivity(), AnswerActivity.class);
            intent.putExtra("question_id", notifications.get(position).getActivity().getId());
            startActivity(intent);
        } else if (type.equals("answered")
                || type.equals("helping")) {
            AnswerModel answerModel = notifications.get(position).getAnswer();
            answerModel.setCreator(notifications.get(position).getFrom_user());
            answerModel.setActivity_id(notifications.get(position).getActivity().getId());
            Intent intent = new Intent(getActivity(), AnswerActivity.class);
            intent.putExtra("question_id", notifications.get(position).getActivity().getId());
            intent.putExtra("comment", answerModel);
            startActivity(intent);
        }

        // The tapped row is removed after the screen is opened; the position is read before
        // removal, so the branches above must run first.
        notifications.remove(position);
        adapter.notifyDataSetChanged();
    }

    private void loadUnread(){
        if (firstLoad) AnimationUtils2.showListLayoutAnim(listView);
        // Copies from MyApp.notifications into the adapter; the global list is cleared only after
        // the server confirms.
        adapter.addMoreItem(MyApp.notifications);
        listView.loadComplete();
        listView.noMore();
        List<Integer> ids = new ArrayList<>();
        // Stores the unread items in NotificationDao so AllNotifyFragment can list them later.
        NotificationDao.insertModels(MyApp.notifications);
        // MyApp.unreadCount is set to the number of items shown here and reset to 0 by
        // UpdateNotificationsTask when the update finishes.
        MyApp.unreadCount = notifications.size();
        for (BaseNotificationModel model : notifications) {
            ids.add(model.getId());
        }
        // No request is sent when there is nothing unread.
        if (ids.size() != 0) markRead(ids);
        firstLoad = false;
    }


    private void markRead(List<Integer> ids) {
        // Runs without a progress indicator, since the false argument is the progressed flag.
        new UpdateNotificationsTask(this, getActivity(), false, ids).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
