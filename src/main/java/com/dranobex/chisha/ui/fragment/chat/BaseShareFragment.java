/*
 * A chat fragment over plain CommentModel entries that shows an outgoing comment at once and posts
 * it in a background task. sendComment builds a local entry from the chat message, adds it to the
 * bottom of the adapter and scrolls there, then starts a create task for the last position with a
 * matching send request. reSend rebuilds that request from the stored entry and posts it to the
 * same row. Loading, refreshing and deleting each run in their own task. chatRefresh either
 * applies a batch already held in newComments when refreshing is set, or asks for a fresh load.
 */
package com.dranobex.chisha.ui.fragment.chat;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.adapter.comment.ChatAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.ChatMessage;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.ImageCommentModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

import java.io.FileNotFoundException;

public abstract class BaseShareFragment extends BaseChatFragment<CommentModel> {

    ChatAdapter adapter;

    boolean scrollEnabled = true;

    public void updateData(BaseNewsFeedModel model) {

    }

    public abstract void updateData(int position);

    protected void onReloadItem(int position) {
    }

    protected void initFooter() {
    }

    /**
     * Makes the given entry current, records its id and created_at as lastId and lastCreatedAt,
     * appends it to comments, and sets loadingMore.
     */
    public void updateComment(CommentModel commentModel) {
        currentComment = commentModel;
        lastId = currentComment.getId();
        lastCreatedAt = currentComment.getCreated_at();
        comments.add(currentComment);
        loadingMore = true;
    }

    protected void loadComments(String created, String updated) {
        // The last two arguments bound the load. chatLoadMore supplies only updated, and
        // chatRefresh supplies only created.
        final ShareCommentsLoadMoreTask task = new ShareCommentsLoadMoreTask(this, getActivity(), false, created, updated);
        task.execute();
    }

    private void loadLatestComments(String created, String updated) {
        final ShareCommentsRefreshTask task = new ShareCommentsRefreshTask(this, getActivity(), false, created, updated);
        task.execute();
    }

    /**
     * The row at position is marked as sending before the task starts.
     */
    private void postComment(int position, CreateCommentModel commentModel, String type) {
        adapter.sending(position);
        final ShareCreateCommentTask task = new ShareCreateCommentTask(this, getActivity(), false, position, type, commentModel);
        task.execute();
    }

    @Override
    public void delete(Integer id, CommentModel model) {
        // With a null id, the entry is removed from comments and the list is redrawn without any
        // request. With an id, a delete task handles the removal.
        if (id == null) {
            comments.remove(model);
            adapter.notifyDataSetChanged();
        } else {
            final ShareDeleteCommentTask task = new ShareDeleteCommentTask(this, getActivity(), true, id, model);
            task.execute();
        }
    }

    @Override
    public void reSend(int position, String type) {
        // Types other than text, image and model are ignored. Each branch rebuilds the request
        // from the stored entry at position.
        if (type.equals("text")) {
            CreateCommentModel commentModel = copyTextComment(position);
            postComment(position, commentModel, "text");
        } else if (type.equals("image")) {
            ImageCommentModel commentModel = copyImageComment(position);
            postComment(position, commentModel, "image");
        } else if (type.equals("model")) {
            CreateCommentModel commentModel = copyModelComment(position);
            postComment(position, commentModel, "model");
        }
    }

    private void addTextItem(String text) {
        CommentModel model = new CommentModel();
        // The creator is the signed-in user parsed from the stored user-info JSON, and created_at
        // is the current UTC time, so the row can show before the server answers.
        model.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        model.setText(text);
        model.setMt("text");
        model.setActivity_id(activityId);
        model.setCreated_at(TimeUtils.currentUTCTime());
        // The check is on recipient but the entry stores recipientUser; onItemClick sets both
        // together and resetRecipient clears both.
        if (recipient != null) {
            model.setRecipient(recipientUser);
        }
        adapter.addBottomItem(model);
        // Scrolling to getCount(), one past the last index, brings the new bottom row into view.
        listView.smoothScrollToPosition(adapter.getCount());
    }

    private void addImageItem(String path) {
        CommentModel model = new CommentModel();
        model.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        model.setImage(path);
        model.setThumbnail(path);
        model.setMt("image");
        model.setActivity_id(activityId);
        model.setCreated_at(TimeUtils.currentUTCTime());
        // The image and the thumbnail both point at the local path, and the entry is flagged as a
        // local image.
        model.setIsLocalImage(true);
        if (recipient != null) {
            model.setRecipient(recipientUser);
        }
        adapter.addBottomItem(model);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    private <T> void addModelItem(T data, String type) {
        CommentModel model = new CommentModel();
        model.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        model.setMt("model");
        model.setActivity_id(activityId);
        model.setCreated_at(TimeUtils.currentUTCTime());
        model.setModel_type(type);
        // A type outside the four cases leaves every typed field unset while model_type still
        // records it. The data must match the cast for its type, or a ClassCastException is
        // thrown.
        switch (type) {
            case "person":
                model.setPerson((UserInfoModel) data);
                break;
            case "restaurant":
                model.setRestaurant((RepoModel) data);
                break;
            case "dish":
                model.setDish((DishModel) data);
                break;
            case "bucket":
                model.setBucket((BucketModel) data);
                break;
        }
        if (recipient != null) {
            model.setRecipient(recipientUser);
        }
        adapter.addBottomItem(model);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    @Override
    public void sendComment(ChatMessage message) {
        if (message.getType().equals("text")) {
            // Empty text only shows a toast; nothing is added or posted.
            if (message.getText().isEmpty()) {
                ToastUtils.showToast(getActivity(), "评论不能为空");
            } else {
                addTextItem(message.getText());
                // The index is taken as comments.size() - 1 after the entry has been handed to the
                // adapter, so it names the last row of comments.
                postComment(comments.size() - 1, createTextComment(message.getText()), "text");
            }
        } else if (message.getType().equals("take_photo")) {
            // A take_photo message without a bitmap is dropped with no feedback.
            if (message.getBitmap() != null) {
                try {
                    // The bitmap is recycled in finally whether saving succeeds or fails. On
                    // FileNotFoundException a toast shows and nothing is added or sent.
                    String imagePath = ImageUtils2.saveBitmap(message.getBitmap());
                    addImageItem(imagePath);
                    postComment(comments.size() - 1, createImageComment(imagePath), "image");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), "图片保存失败");
                } finally {
                    ImageUtils.recycle(message.getBitmap());
                }
            }
        } else if (message.getType().equals("album")) {
            // The album URI is resolved to a file path twice, once for the row and once for the
            // request.
            addImageItem(ToastUtils.getRealPathFromURI(getActivity(), message.getUri()));
            postComment(comments.size() - 1, createImageComment(ToastUtils.getRealPathFromURI(getActivity(), message.getUri())), "image");
        } else if (message.getType().equals("user")) {
            // The row holds the full entity, while the request carries only its id and type name.
            addModelItem(message.getUser(), "person");
            postComment(comments.size() - 1, createModelComment(message.getUser().getId(), "person"), "model");
        } else if (message.getType().equals("repo")) {
            addModelItem(message.getRepo(), "restaurant");
            postComment(comments.size() - 1, createModelComment(message.getRepo().getId(), "restaurant"), "model");
        } else if (message.getType().equals("food")) {
            addModelItem(message.getDish(), "dish");
            postComment(comments.size() - 1, createModelComment(message.getDish().getId(), "dish"), "model");
        } else if (message.getType().equals("bucket")) {
            addModelItem(message.getBucket(), "bucket");
            postComment(comments.size() - 1, createModelComment(message.getBucket().getId(), "bucket"), "model");
        }
    }

    @Override
    public void countFinish() {
        // Requests the latest comments from the fixed created value with no updated bound.
        loadLatestComments("1970-11-05T13:15:30+10:00", null);
    }

    @Override
    public void chatLoadMore() {
        loadingMore = true;
        // The first entry's created_at bounds the older page, so comments must not be empty here
        // or get(0) throws.
        loadComments(null, comments.get(0).getCreated_at());
    }

    @Override
    public void chatRefresh() {
        if (refreshing) {
            adapter.refreshComplete();
            // The load-more control shows when 20 or more new entries arrived: 20 shows it and 19
            // hides it.
            if (newComments.size() >= 20)
                adapter.setLoadMoreVisible(true);
            else
                adapter.setLoadMoreVisible(false);
            adapter.refreshItems(newComments);
            newComments.clear();
            refreshing = false;
        } else {
            // With no pending batch, loadingMore is cleared and a load from the fixed created
            // value is requested.
            loadingMore = false;
            loadComments("1970-11-05T13:15:30+10:00", null);
        }
    }

}
