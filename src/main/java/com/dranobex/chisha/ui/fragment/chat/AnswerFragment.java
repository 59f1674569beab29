/*
 * Shows a question and its answers as a chat thread. A question header and a footer sit above the
 * list, and answers are fetched in pages by async tasks that are given this fragment. New answers
 * are drawn in the list at once and are then sent by SendAnswerTask at their list position. The
 * paging state (comments, lastCreatedAt, activityId, loadingMore, refreshing, newComments) is
 * inherited and is shared with those tasks. An event-bus handler keeps the question and list in
 * step with changes made on other screens.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.comment.AnswerAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.uicontroller.QuestionController;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.ChatMessage;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.AnswerModel;
import com.dranobex.model.question.QuestionModel;
import com.dranobex.model.repo.RepoModel;

import java.io.FileNotFoundException;

import org.simple.eventbus.Subscriber;

public class AnswerFragment extends BaseChatFragment<AnswerModel> {
    QuestionModel question;
    QuestionController questionController;
    AnswerAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContainer();
        initFooter();
    }

    /**
     * Must run before initFooter, because headerView is only inflated here and initFooter adds it
     * to containerLayout.
     */
    private void initContainer() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_question,null,false);
    }

    /**
     * containerLayout, which holds both the question header and the footer, becomes a single list
     * header, and loadingView is the list footer.
     */
    private void initFooter() {
        containerLayout.addView(headerView);
        containerLayout.addView(footerView);
        listView.addHeaderView(containerLayout);
        listView.addFooterView(loadingView);
    }

    private void initLoadingView() {
        new LoadQuestionTask(this,getActivity(),true).execute();
    }

    private void fetchAnswersBefore(String after, String before){
        new LoadAnswersTask(this,getActivity(),false,after,before).execute();
    }

    private void fetchAnswersAfter(String after, String before){
        new RefreshAnswersTask(this, getActivity(), false, after,before).execute();
    }

    /**
     * Stores the activity id that later answers are sent with, then fetches the first page.
     * Because lastCreatedAt is compared with equals, it must be non-null before this is called.
     */
    public void updateData(int id){
        activityId = id;
        initLoadingView();
        // the placeholder timestamp is passed as "after", a real one as "before"
        if(lastCreatedAt.equals("1970-11-05T13:15:30+10:00")){
            fetchAnswersBefore(lastCreatedAt,null);
        } else {
            fetchAnswersBefore(null, lastCreatedAt);
        }
    }

    /**
     * Makes the given answer the newest known one, so the next updateData pages from its
     * created_at. It also appends the answer to comments and flags that more items are being
     * loaded.
     */
    public void updateComment(AnswerModel comment) {
        currentComment = comment;
        lastId = currentComment.getId();
        lastCreatedAt = currentComment.getCreated_at();
        comments.add(currentComment);
        loadingMore = true;
    }

    /**
     * The adapter marks the item at position as sending before the task starts, so the list shows
     * the pending state at once. The mt argument is not read here.
     */
    private void sendAnswer(final int position, CreateCommentModel comment, final String mt) {
        adapter.sending(position);
        new SendAnswerTask(this, getActivity(), false, position, comment).execute();
    }

    /***
     * event callback section
     ***
     */

    @Override
    public void countFinish() {
        // The sentinel timestamp goes to RefreshAnswersTask as "after", not to LoadAnswersTask.
        fetchAnswersAfter("1970-11-05T13:15:30+10:00",null);
    }

    /**
     * Each message type first appends a local item and then sends a request built for it. The
     * position passed is comments.size()-1, which assumes the item just added through the adapter
     * is the last entry in comments. An unknown type does nothing.
     */
    @Override
    public void sendComment(ChatMessage chatMessage) {
        if (chatMessage.getType().equals("text")) {
            // An empty text shows a toast and adds nothing to the list.
            if (chatMessage.getText().isEmpty()) {
                ToastUtils.showToast(getActivity(), "评论不能为空");
            } else {
                createTextAnswer(chatMessage.getText());
                CreateCommentModel textAnswer = createTextComment(chatMessage.getText());
                sendAnswer(comments.size()-1, textAnswer, "text");
            }
        } else if(chatMessage.getType().equals("take_photo")){
            if (chatMessage.getBitmap() != null) {
                // The bitmap is written to a file so the local item and the request can use a
                // path. If writing fails, the trace is printed, a toast is shown and no item is added.
                try {
                    String path =  ImageUtils2.saveBitmap(chatMessage.getBitmap());
                    addLocalImage(path);
                    CreateCommentModel imageAnswer = createImageComment(path);
                    sendAnswer(comments.size()-1, imageAnswer, "image");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), "图片保存失败");
                } finally {
                    // This runs on success and on failure, so the bitmap is recycled and must not
                    // be used once this branch ends.
                    ImageUtils.recycle(chatMessage.getBitmap());
                }
            }
        } else if(chatMessage.getType().equals("album")){
            String path = ToastUtils.getRealPathFromURI(getActivity(), chatMessage.getUri());
            addLocalImage(path);
            CreateCommentModel imageAnswer = createImageComment(ToastUtils.getRealPathFromURI(getActivity(), chatMessage.getUri()));
            sendAnswer(comments.size()-1, imageAnswer, "image");
        } else if(chatMessage.getType().equals("user")) {
            addModelAnswer(chatMessage.getUser(),"person");
            CreateCommentModel personAnswer = createModelComment(chatMessage.getUser().getId(), "person");
            sendAnswer(comments.size() - 1, personAnswer, "model");
        } else if(chatMessage.getType().equals("repo")) {
            addModelAnswer(chatMessage.getRepo(), "restaurant");
            CreateCommentModel restaurantAnswer = createModelComment(chatMessage.getRepo().getId(), "restaurant");
            sendAnswer(comments.size() - 1, restaurantAnswer, "model");
        } else if(chatMessage.getType().equals("food")) {
            addModelAnswer(chatMessage.getDish(),"dish");
            CreateCommentModel dishAnswer = createModelComment(chatMessage.getDish().getId(), "dish");
            sendAnswer(comments.size() - 1, dishAnswer, "model");
        } else if(chatMessage.getType().equals("bucket")) {
            addModelAnswer(chatMessage.getBucket(), "bucket");
            CreateCommentModel bucketAnswer = createModelComment(chatMessage.getBucket().getId(), "bucket");
            sendAnswer(comments.size() - 1, bucketAnswer, "model");
        }
    }

    /**
     * The creator is parsed from the stored user-info JSON each time, so the local item shows the
     * current user before the server answers. The list then scrolls to the end so the new item is
     * visible.
     */
    private AnswerModel createTextAnswer(String text) {
        AnswerModel answer = new AnswerModel();
        answer.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        answer.setText(text);
        answer.setMt("text");
        answer.setActivity_id(activityId);
        answer.setCreated_at(TimeUtils.currentUTCTime());
        if(recipient!=null) {
            answer.setRecipient(recipientUser);
        }
        adapter.addBottomItem(answer);
        listView.smoothScrollToPosition(adapter.getCount());
        return answer;
    }

    /**
     * Both image and thumbnail point at the local file, and the item is flagged as a local image,
     * because no server URL exists yet.
     */
    private void addLocalImage(String path) {
        AnswerModel answer = new AnswerModel();
        answer.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        answer.setImage(path);
        answer.setThumbnail(path);
        answer.setMt("image");
        answer.setActivity_id(activityId);
        answer.setCreated_at(TimeUtils.currentUTCTime());
        answer.setIsLocalImage(true);
        if(recipient!=null) {
            answer.setRecipient(recipientUser);
        }
        adapter.addBottomItem(answer);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    /**
     * The type string decides which setter gets t. If t's class does not match the type, the cast
     * throws ClassCastException. An unknown type leaves the model fields unset.
     */
    private <G> void addModelAnswer(G t, String type) {
        AnswerModel modelAnswer = new AnswerModel();
        modelAnswer.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        modelAnswer.setMt("model");
        modelAnswer.setModel_type(type);
        modelAnswer.setActivity_id(activityId);
        modelAnswer.setCreated_at(TimeUtils.currentUTCTime());
        switch (type) {
            case "person":
                modelAnswer.setPerson((UserInfoModel) t);
                break;
            case "restaurant":
                modelAnswer.setRestaurant((RepoModel) t);
                break;
            case "dish":
                modelAnswer.setDish((DishModel) t);
                break;
            case "bucket":
                modelAnswer.setBucket((BucketModel) t);
                break;
        }
        if(recipient!=null) {
            modelAnswer.setRecipient(recipientUser);
        }
        adapter.addBottomItem(modelAnswer);
        listView.smoothScrollToPosition(adapter.getCount());
    }

    @Override
    public void chatLoadMore() {
        // Older answers are fetched before the created_at of comments.get(0). This throws if
        // comments is empty.
        loadingMore = true;
        fetchAnswersBefore(null, comments.get(0).getCreated_at());
    }

    @Override
    public void chatRefresh() {
        if(refreshing) {
            adapter.refreshComplete();
            // A full page shows the load-more control. For example, 20 new comments make it
            // visible, while 7 hide it.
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
            fetchAnswersBefore("1970-11-05T13:15:30+10:00", null);
        }
    }

    @Override
    public void reSend(int position, String type) {
        if(type.equals("text")) {
           sendAnswer(position, copyTextComment(position), "text");
        } else if(type.equals("image")) {
           sendAnswer(position, copyImageComment(position), "image");
        } else if(type.equals("model")) {
           sendAnswer(position, copyModelComment(position), "model");
        }
    }

    @Override
    public void delete(Integer position, AnswerModel answer) {
        // A null position removes the answer from the list only, with no server call. Otherwise
        // DeleteAnswerTask handles the removal at that position.
        if(position == null) {
            comments.remove(answer);
            adapter.notifyDataSetChanged();
        } else {
            new DeleteAnswerTask(this, getActivity(), true, position, answer).execute();
        }
    }

    /**
     * Runs on event-bus posts tagged update_state_data. Note that the id check is OR-ed with the
     * other conditions, not AND-ed.
     */
    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel model) {
        if(model.getType() == Preference.DELETE
                || model.getType() == Preference.COMMENT_DELETE
                || !model.getFrom().equals(getActivity())
                || question.getId() == model.getId()) {
            // The activity is closed only when FeedStateUpdater returns non-null and the event is
            // a delete.
            if(FeedStateUpdater.updateQuestion(question, model) != null
                    && model.getType() == Preference.DELETE) {
                getActivity().finish();
            }
            if(model.getType() == Preference.COMMENT_DELETE) {
                AnswerModel answer = null;
                // The scan does not stop at the first hit, so if ids repeat, the last matching
                // answer is removed. The adapter is refreshed whether or not a match was found.
                for (AnswerModel answerModel : comments) {
                    if (answerModel.getId() == model.getCommentId()) {
                        answer = answerModel;
                    }
                }
                if(answer != null) {
                    comments.remove(answer);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
