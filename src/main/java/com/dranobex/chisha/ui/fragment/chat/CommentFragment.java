/*
 * Runs the comment thread under a feed item: an inflated item_delicacy layout heads the list, and
 * tasks fetch the item, fetch comment pages, post new comments and delete them. Sending first
 * appends a local row through the adapter, then submits a request built for that row's position,
 * so the adapter can mark it as sending. Tapping a row either asks to delete one's own comment or
 * turns the input into a reply to its author, with unsent drafts kept per author. Events tagged
 * update_state_data keep the feed counts and the list in step.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.comment.ChatAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;
import com.dranobex.chisha.ui.uicontroller.DelicacyController;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.ChatMessage;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.Recipient;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

import java.io.FileNotFoundException;

import org.simple.eventbus.Subscriber;

public class CommentFragment extends BaseChatFragment<CommentModel> {
    /**
     * Feed item this thread belongs to; updateState reads its id and passes it to
     * FeedStateUpdater, so it must be set before any update_state_data event arrives.
     */
    NewsFeedModel newsFeed;
    DelicacyController delicacyController;
    ChatAdapter adapter;
    // drafts typed for each reply target, keyed by user id
    ArrayMap<Integer, CharSequence> arrayMap = new ArrayMap<>();
    /**
     * User id of the author of the last tapped comment, or -1 before any tap; onItemClick saves
     * the current input under this id before switching to another author.
     */
    int lastPersonId = -1;
    /**
     * Read by onItemClick so that showSoftInput is skipped when the keyboard is already open.
     */
    boolean isSoftInputShow;
    boolean isCreateComment;

    /**
     * initFooter must run first because it creates headerView, which initLoadingView then adds to
     * the container.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFooter();
        initLoadingView();
    }

    private void initFooter() {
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
     * Loads the item detail through LoadShareDetailTask with its loading flag on, while the page
     * loads below pass false.
     */
    private void loadNewestComments() {
        new LoadShareDetailTask(this, getActivity(), true)
                .execute();
    }

    /**
     * Fetches one page bounded by the two values, with one of them given and the other null, as
     * chatLoadMore (later bound) and chatRefresh (previous bound) do.
     */
    private void loadCommentPage(String previousCommentId,
                                 String laterCommentId) {
        new CommentsLoadMoreTask(this, getActivity(), false, previousCommentId,
                laterCommentId).execute();
    }

    /**
     * Takes the same bounds as loadCommentPage but runs CommentsRefreshTask; countFinish calls it
     * when the countdown ends.
     */
    private void loadCommentPageNext(String previousCommentId,
                                     String laterCommentId) {
        new CommentsRefreshTask(this, getActivity(), false, previousCommentId,
                laterCommentId).execute();
    }

    /**
     * The adapter marks the row at position as sending before the request starts, so the row shows
     * its state while the request runs.
     */
    private void submitComment(int position, CreateCommentModel comment, String type) {
        adapter.sending(position);
        new CommentCreateTask(this, getActivity(), false,
                position, type, comment).execute();
    }

    /**
     * A null commentId removes the row from the list at once with no request; any other id is
     * handed to CommentDeleteTask with its loading flag on.
     */
    void removeComment(Integer commentId, CommentModel comment) {
        if (commentId == null) {
            comments.remove(comment);
            adapter.notifyDataSetChanged();
        } else {
            new CommentDeleteTask(this, getActivity(), true,
                    commentId, comment).execute();
        }
    }

    @Override
    public void delete(Integer id, CommentModel comment) {
        removeComment(id, comment);
    }

    void clearEditText() {
        inputFragment.setText("");
    }

    /**
     * lastCreatedAt must be non-null because equals is called on it. While it equals the fixed
     * timestamp string, it is sent as the previous bound; otherwise it is sent as the later bound.
     */
    public void updateData(int activity_id) {
        activityId = activity_id;
        loadNewestComments();
        if (lastCreatedAt.equals("1970-11-05T13:15:30+10:00")) {
            loadCommentPage(lastCreatedAt, null);
        } else {
            loadCommentPage(null, lastCreatedAt);
        }
    }

    /**
     * Appends the given comment and makes it current; its id and created_at become lastId and
     * lastCreatedAt, which updateData uses to choose the bounds, and loadingMore is set as
     * chatLoadMore does.
     */
    public void updateComment(CommentModel commentModel) {
        currentComment = commentModel;
        lastId = currentComment.getId();
        lastCreatedAt = currentComment.getCreated_at();
        comments.add(currentComment);
        loadingMore = true;
    }

    /**
     * Called when the countdown finishes; it asks CommentsRefreshTask for a page with the fixed
     * timestamp string as previous bound.
     */
    @Override
    public void countFinish() {
        loadCommentPageNext("1970-11-05T13:15:30+10:00", null);
    }

    /**
     * Shows a cancelable dialog; confirming hands the comment to ConfirmDeleteCommentListener, and
     * cancelling goes to EmptyCommentDialogListener.
     */
    private void confirmDeleteComment(final CommentModel commentModel) {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否删除评论")
                .setCancelable(true)
                .setPositiveButton("确认", new ConfirmDeleteCommentListener(this, commentModel))
                .setNegativeButton("取消", new EmptyCommentDialogListener(this))
                .create()
                .show();
    }

    /**
     * Acts on any DELETE or COMMENT_DELETE event, on any event from another activity, and on any
     * event for this feed's id; an event of another type from this activity for another id is
     * ignored. A DELETE that FeedStateUpdater answers with non-null closes the activity.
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
                // Only the first comment with a matching id is removed; the break ends the
                // for-each right after the removal, so the loop never advances over the changed
                // list.
                for (CommentModel c : comments) {
                    if (c.getId() == model.getCommentId()) {
                        comments.remove(c);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires at least one comment: the created_at of comments.get(0), the top row, is sent as
     * the later bound.
     */
    @Override
    public void chatLoadMore() {
        loadingMore = true;
        loadCommentPage(null, comments.get(0).getCreated_at());
    }

    /**
     * Works in two steps. When refreshing is set, newComments replaces the list, and the load-more
     * control shows only for 20 or more items (25 shows it, 7 hides it); the batch and the flag
     * are then cleared, so the next call fetches again. Otherwise loadingMore is cleared and a
     * page is requested with the fixed timestamp string as previous bound.
     */
    @Override
    public void chatRefresh() {
        if (refreshing) {
            adapter.refreshComplete();
            if (newComments.size() >= 20) {
                adapter.setLoadMoreVisible(true);
            } else {
                adapter.setLoadMoreVisible(false);
            }
            adapter.refreshItems(newComments);
            newComments.clear();
            refreshing = false;
        } else {
            loadingMore = false;
            loadCommentPage("1970-11-05T13:15:30+10:00", null);
        }
    }

    /**
     * Rebuilds the request from the row at position through the matching copy method and submits
     * it again under the same position; a model_type other than text, image or model does nothing.
     */
    @Override
    public void reSend(int position, String model_type) {
        if (model_type.equals("text")) {
            submitComment(position, copyTextComment(position), "text");
        } else if (model_type.equals("image")) {
            submitComment(position, copyImageComment(position), "image");
        } else if (model_type.equals("model")) {
            submitComment(position, copyModelComment(position), "model");
        }
    }

    /**
     * Keeps a draft for each reply target. The current input is first saved under lastPersonId, or
     * that draft is dropped if the input is empty. Example: with "hi" typed for author 5, tapping
     * author 8's comment stores "hi" under 5, clears the input and sets a reply hint; tapping 5
     * again restores "hi".
     */
    @Override
    public void onItemClick(int position) {
        Log.i("position", position + "---click");
        if (lastPersonId != -1 && !inputFragment.getText().isEmpty()) {
            arrayMap.put(lastPersonId, inputFragment.getText());
        } else if (lastPersonId != -1) {
            arrayMap.remove(lastPersonId);
        }
        // Tapping one's own comment offers deletion instead of a reply, and recipient stays as it
        // was.
        if (comments.get(position).getCreator().getId() == UserSession.getUserId()) {
            confirmDeleteComment(comments.get(position));
        } else {
            if (!isSoftInputShow) {
                inputFragment.showSoftInput();
            }
            recipient = new Recipient(comments.get(position).getCreator().getId());
            recipientUser = comments.get(position).getCreator();
            if (!TextUtils.isEmpty(arrayMap.get(recipient.getId()))) {
                inputFragment.setText(arrayMap.get(recipient.getId()));
            } else {
                inputFragment.setText("");
                inputFragment.setHint("回复 " + comments.get(position).getCreator().getDisplay_name());
            }
        }
        // Set in both branches, so after a tap on one's own comment the next tap saves the input
        // under the user's own id.
        lastPersonId = comments.get(position).getCreator().getId();
    }

    /**
     * Opens the login screen with the open animation and returns true when the stored access token
     * is empty; the token must be non-null.
     */
    boolean redirectIfLoggedOut() {
        final String token = UserSession.getAccessToken();
        boolean redirect = false;
        if (token.isEmpty()) {
            getActivity().startActivity(new Intent(getActivity(),
                    LoginOrRegisterActivity.class));
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
            redirect = true;
        }
        return redirect;
    }

    /**
     * Builds the row shown before the server replies: creator from the stored user info JSON, the
     * current UTC time, and the reply target only when one has been chosen. The row goes to the
     * bottom and the list scrolls to the end.
     */
    private void addLocalTextComment(final String text) {
        final CommentModel comment = new CommentModel();
        comment.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        comment.setText(text);
        comment.setMt("text");
        comment.setActivity_id(activityId);
        comment.setCreated_at(TimeUtils.currentUTCTime());
        if (recipient != null) {
            comment.setRecipient(recipientUser);
        }
        adapter.addBottomItem(comment);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    /**
     * Builds the row like the text version, but path serves as both image and thumbnail and the
     * row is flagged as a local image.
     */
    private void addLocalImageComment(String path) {
        final CommentModel comment = new CommentModel();
        comment.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        comment.setImage(path);
        comment.setThumbnail(path);
        comment.setMt("image");
        comment.setActivity_id(activityId);
        comment.setCreated_at(TimeUtils.currentUTCTime());
        comment.setIsLocalImage(true);
        if (recipient != null) {
            comment.setRecipient(recipientUser);
        }
        adapter.addBottomItem(comment);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    /**
     * Only the object matching type is attached (person, restaurant or dish), and the other two
     * arguments are ignored; any other type leaves all three unset.
     */
    private void addLocalModelComment(UserInfoModel user, RepoModel repo, DishModel dish, String type) {
        final CommentModel comment = new CommentModel();
        comment.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        comment.setMt("model");
        comment.setActivity_id(activityId);
        comment.setCreated_at(TimeUtils.currentUTCTime());
        comment.setModel_type(type);
        switch (type) {
            case "person":
                comment.setPerson(user);
                break;
            case "restaurant":
                comment.setRestaurant(repo);
                break;
            case "dish":
                comment.setDish(dish);
                break;
        }
        if (recipient != null) {
            comment.setRecipient(recipientUser);
        }
        adapter.addBottomItem(comment);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    /**
     * Each branch adds the local row first and then submits with comments.size() - 1, computed
     * after the add, as the row position. A type other than the six handled here does nothing.
     */
    @Override
    public void sendComment(ChatMessage content) {
        if (content.getType().equals("text")) {
            // The login check comes before the empty check, so a logged-out user goes to the login
            // screen even with empty text, and nothing is added or sent.
            if (!redirectIfLoggedOut()) {
                if (content.getText().isEmpty()) {
                    ToastUtils.showToast(getActivity(), "评论不能为空");
                } else {
                    addLocalTextComment(content.getText());
                    submitComment(comments.size() - 1,
                            createTextComment(content.getText()), "text");
                }
            }
        } else if (content.getType().equals("take_photo")) {
            // The bitmap is always recycled in finally. If saving fails, a toast shows, no row
            // is added and nothing is sent.
            if (content.getBitmap() != null) {
                try {
                    String path = ImageUtils2.saveBitmap(content.getBitmap());
                    addLocalImageComment(path);
                    submitComment(comments.size() - 1,
                            createImageComment(path), "image");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    ToastUtils.showToast(getActivity(), "图片保存失败");
                } finally {
                    ImageUtils.recycle(content.getBitmap());
                }
            }
        } else if (content.getType().equals("album")) {
            // The path is resolved from the URI once for the local row and again for the request.
            addLocalImageComment(ToastUtils.getRealPathFromURI(getActivity(), content.getUri()));
            submitComment(comments.size() - 1,
                    createImageComment(ToastUtils.getRealPathFromURI(getActivity(), content.getUri())), "image");
        } else if (content.getType().equals("user")) {
            // user, repo and food send only the chosen object's id with its model type, while the
            // local row carries the full object.
            addLocalModelComment(content.getUser(), null, null, "person");
            submitComment(comments.size() - 1,
                    createModelComment(content.getUser().getId(), "person"), "model");
        } else if (content.getType().equals("repo")) {
            addLocalModelComment(null, content.getRepo(), null, "restaurant");
            submitComment(comments.size() - 1,
                    createModelComment(content.getRepo().getId(), "restaurant"), "model");
        } else if (content.getType().equals("food")) {
            addLocalModelComment(null, null, content.getDish(), "dish");
            submitComment(comments.size() - 1,
                    createModelComment(content.getDish().getId(), "dish"), "model");
        }
    }
}
