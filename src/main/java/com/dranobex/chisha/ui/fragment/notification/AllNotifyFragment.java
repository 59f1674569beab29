/*
 * Shows stored notifications in a paged list and opens the matching screen when one is tapped.
 * onCreateView binds the views and wires an adapter that is handed the notifications list.
 * onActivityCreated then loads the first page from offset 0, and each loadMore callback from the
 * list loads from the current list size. loadNotifications reads from NotificationDao, appends
 * through the adapter and tells the list when nothing more remains. onItemClick picks the target
 * activity from the notification's type string.
 */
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

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NotificationAdapter;
import com.dranobex.chisha.cache.NotificationDao;
import com.dranobex.chisha.ui.activity.AnswerActivity;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.ui.activity.ShareDetailActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.notification.BaseNotificationModel;
import com.dranobex.model.question.AnswerModel;

import java.util.ArrayList;
import java.util.List;

public class AllNotifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, RefreshListener {

    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Shared with the adapter at construction. loadMore uses its size as the next offset, so it
     * must grow as rows are added.
     */
    List<BaseNotificationModel> notifications = new ArrayList<>();

    NotificationAdapter adapter;
    /**
     * Stays true only until the first loadNotifications call, so the list layout animation plays
     * once.
     */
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
        // Runs after onCreateView, so the adapter and list view already exist when the first page
        // is added.
        loadNotifications(0);
    }

    private void setupListView() {
        adapter = new NotificationAdapter(getActivity(), notifications);
        listView.setHeaderDividersEnabled(false);
        listView.setDataChangeListener(this);
        listView.setOnItemClickListener(this);
        // The swipe gesture is disabled, so more rows arrive only through the list's loadMore
        // callback.
        refreshLayout.setEnabled(false);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // The offset equals the rows already held. For example, with 20 rows loaded the next read
        // starts at 20.
        loadNotifications(notifications.size());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A type that matches none of the branches below falls through, and nothing is opened.
        String type = notifications.get(position).getType();

        if (type.equals("followed")) {
            Intent intent = new Intent(getActivity(), PersonPageActivity.class);
            intent.putExtra("user_info", notifications.get(position).getFrom_user());
            startActivity(intent);
            return;
        }

        // The comment model is filled with the sender and the activity id, then passed along with
        // that activity id.
        if (type.equals("commented")
                || type.equals("replied")) {
            CommentModel commentModel = notifications.get(position).getComment();
            commentModel.setCreator(notifications.get(position).getFrom_user());
            commentModel.setActivity_id(notifications.get(position).getActivity().getId());
            Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
            intent.putExtra("activity_id", notifications.get(position).getActivity().getId());
            intent.putExtra("comment", commentModel);
            startActivity(intent);
            return;
        }

        if (type.equals("liked")
                || type.equals("agreed")
                || type.equals("wanted")) {
            Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
            intent.putExtra("activity_id", notifications.get(position).getActivity().getId());
            startActivity(intent);
            return;
        }

        if (type.equals("watched")) {
            Intent intent = new Intent(getActivity(), AnswerActivity.class);
            intent.putExtra("question_id", notifications.get(position).getActivity().getId());
            startActivity(intent);
            return;
        }

        // Works like the comment case, but the answer model goes to AnswerActivity under the
        // comment key.
        if (type.equals("answered")
                || type.equals("helping")) {
            AnswerModel answerModel = notifications.get(position).getAnswer();
            answerModel.setCreator(notifications.get(position).getFrom_user());
            answerModel.setActivity_id(notifications.get(position).getActivity().getId());
            Intent intent = new Intent(getActivity(), AnswerActivity.class);
            intent.putExtra("question_id", notifications.get(position).getActivity().getId());
            intent.putExtra("comment", answerModel);
            startActivity(intent);
            return;
        }
    }

    private void loadNotifications(int offset){
        List<BaseNotificationModel> models = NotificationDao.getModels(offset);
        if (firstLoad) {
            AnimationUtils2.showListLayoutAnim(listView);
        }
        adapter.addMoreItem(models);
        listView.loadComplete();
        // Fewer than 10 models tells the list that nothing more can be loaded. For example, 7
        // returned calls noMore, while 10 returned leaves loading on.
        if (models.size() < 10) {
            listView.noMore();
        }
        firstLoad = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the fragment no longer holds them after its view is gone.
        ButterKnife.unbind(this);
    }
}
