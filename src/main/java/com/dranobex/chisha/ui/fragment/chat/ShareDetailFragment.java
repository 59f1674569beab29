/*
 * Shows one shared feed item with its comments and keeps the item's comment count in step with
 * other screens. Setup inflates the item layout as headerView and puts it, with the footer, into
 * the list header. updateData loads the item and a comment page. The initFooter and onReloadItem
 * overrides raise or lower newsFeed's count, update the header and post an update_state_data
 * event; events from elsewhere reach updateState.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.uicontroller.DelicacyController;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShareDetailFragment extends BaseShareFragment {
    NewsFeedModel newsFeed;
    DelicacyController delicacyController;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContainer();
        initLoadingView();
    }

    private void initContainer() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_delicacy, null, false);
    }

    /**
     * The container holds headerView and then footerView, and it becomes the list's header view;
     * loadingView becomes the list footer.
     */
    private void initLoadingView() {
        containerLayout.addView(headerView);
        containerLayout.addView(footerView);
        listView.addHeaderView(containerLayout);
        listView.addFooterView(loadingView);
    }

    /**
     * lastCreatedAt must be non-null. While it equals the fixed timestamp string, it is passed as
     * the first bound of the two-argument loadComments; otherwise it is passed as the second.
     */
    @Override
    public void updateData(int activity_id) {
        activityId = activity_id;
        loadComments();

        if (lastCreatedAt.equals("1970-11-05T13:15:30+10:00")) {
            loadComments(lastCreatedAt, null);
        } else {
            loadComments(null, lastCreatedAt);
        }
    }

    private void loadComments() {
        new ShareDetailLoadTask(this, getActivity(),
                true).execute();
    }

    /**
     * After the base step, one more comment is counted: the count rises by one, the header shows
     * it, and a COMMENT event with the new total is posted; for example, 9 becomes 10.
     */
    @Override
    protected void initFooter() {
        super.initFooter();
        newsFeed.getCount().setComment(newsFeed.getCount().getComment() + 1);
        delicacyController.updateCommentNum(newsFeed.getCount().getComment());
        StateRefreshModel model = new StateRefreshModel();
        model.setId(activityId);
        model.setNum(newsFeed.getCount().getComment());
        model.setType(Preference.COMMENT);
        model.setFrom(getActivity());
        EventBus.getDefault().post(model, "update_state_data");
    }

    /**
     * After the base step, the comment with this id is counted as removed: the count drops by one,
     * and a COMMENT_DELETE event with the id and the new total is posted before the header is
     * updated.
     */
    @Override
    protected void onReloadItem(int id) {
        super.onReloadItem(id);
        newsFeed.getCount().setComment(newsFeed.getCount().getComment() - 1);
        StateRefreshModel model = new StateRefreshModel();
        model.setId(activityId);
        model.setCommentId(id);
        model.setNum(newsFeed.getCount().getComment());
        model.setType(Preference.COMMENT_DELETE);
        model.setFrom(getActivity());
        EventBus.getDefault().post(model, "update_state_data");
        delicacyController.updateCommentNum(newsFeed.getCount().getComment());
    }

    /**
     * Handles any DELETE or COMMENT_DELETE event, any event from another activity and any event
     * for this feed's id. A DELETE that FeedStateUpdater answers with non-null closes the
     * activity.
     */
    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel model) {
        if (model.getType() == Preference.DELETE || model.getType() == Preference.COMMENT_DELETE
                || !model.getFrom().equals(getActivity())
                || newsFeed.getId() == model.getId()) {
            if (FeedStateUpdater.updateState(newsFeed, model) != null) {
                if (model.getType() == Preference.DELETE) {
                    getActivity().finish();
                }
            }
            if (model.getType() == Preference.COMMENT_DELETE) {
                // The loop remembers only the last match, and the removal happens after the loop,
                // so the list is never changed while it is being iterated.
                CommentModel temp = null;
                for (CommentModel c : comments) {
                    if (c.getId() == model.getCommentId()) {
                        temp = c;
                    }
                }
                if (temp != null) {
                    comments.remove(temp);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
