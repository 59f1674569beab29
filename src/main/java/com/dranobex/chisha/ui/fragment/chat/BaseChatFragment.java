/*
 * A base chat screen over a list of comments of type T. It binds the list and root views, makes
 * itself the send listener of the child input fragment, and turns a tap on a row into a delete
 * dialog for the user's own comment or a reply to that comment's author. Subclasses use the create
 * and copy helpers to build outgoing text, image and model comments, either from the current
 * recipient or from an entry already in the list, and they implement countFinish and delete.
 * Keyboard show and hide is read from layout changes of the root view. The countdown timer is
 * cancelled in onStop and started in onResume only when timerEnabled is false.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.comment.ChatListener;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.fragment.CommentSender;
import com.dranobex.chisha.ui.fragment.InputFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.comment.BucketReference;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.ImageCommentModel;
import com.dranobex.model.comment.Recipient;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.share.UploadImgModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class BaseChatFragment<T extends CommentModel> extends BaseFragment
        implements View.OnLayoutChangeListener, ChatListener, CommentSender {

    @Bind(R.id.lv)
    protected ListView listView;

    @Bind(R.id.root)
    protected RelativeLayout rootView;

    protected InputFragment inputFragment;
    protected Recipient recipient;
    protected UserInfoModel recipientUser;

    /**
     * Positions passed to onItemClick and the copy helpers index into this list, so it must stay
     * in step with the rows the list shows.
     */
    protected List<T> comments = new ArrayList<>();
    /**
     * Holds a batch waiting to be shown; BaseShareFragment hands it to the adapter and then clears
     * it.
     */
    protected List<T> newComments = new ArrayList<>();
    protected T currentComment = null;

    /**
     * Set in onCreateView to a third of the screen height. A gain in root height larger than this
     * is treated as the keyboard closing.
     */
    private int keyboardThreshold = 0;

    //评论所属的activity id
    protected int activityId;
    //计时器
    protected AccessTokenCountdownTimer countDownTimer = new AccessTokenCountdownTimer(this, 15000L, 1000L);

    /**
     * Id and creation time of the latest comment taken in, both overwritten by
     * BaseShareFragment.updateComment.
     */
    protected int lastId = -1;
    protected String lastCreatedAt = "1970-11-05T13:15:30+10:00";
    protected boolean loadingMore = false;
    protected boolean timerEnabled = true;
    protected boolean refreshing = false;

    protected LinearLayout containerLayout;

    //评论列表footer
    protected View footerView;

    //加载评论时显示的view
    protected View loadingView;

    protected View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, root);

        // Paired with the unregister in onDestroyView, so the fragment receives events only while
        // its view exists.
        EventBus.getDefault().register(this);
        keyboardThreshold = AppPreferences.getScreenHeight() / 3;
        rootView.addOnLayoutChangeListener(this);

        // The input fragment is looked up by tag among the child fragments and used at once. The
        // layout must declare it under "fragment_input", or the next line throws a
        // NullPointerException.
        inputFragment = (InputFragment) getChildFragmentManager().findFragmentByTag("fragment_input");
        inputFragment.setCommentSendListener(this);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFooter();
        initLoadingView();
        initContainer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that reaches this fragment is also passed to the input fragment.
        inputFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void initContainer() {
        containerLayout = new LinearLayout(MyApp.getContext());
        containerLayout.setOrientation(LinearLayout.VERTICAL);
    }

    private void initFooter() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_footer, null);
    }

    /**
     * 初始化loading等待动画
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_comment, null);
    }


    /**
     * 当键盘弹出隐藏的时候会 调用此方法。
     * 键盘收起时重置输入框状态
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass where the old values
        // are still 0. For example, with a screen height of 1800 the threshold is 600, so a bottom
        // moving from 1100 to 1800 (a gain of 700) counts as the keyboard closing.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // When the height jump came from a panel tap, only the flag is cleared. Otherwise the
            // input is reset to edit type "none" for the current recipient user.
            if (inputFragment.isPanelClick()) {
                inputFragment.setIsPanelClick(false);
            } else
                inputFragment.setEditType("none", recipientUser);
        }
    }

    @Override
    public void resetRecipient() {
        // Clears both recipient fields, so comments built afterwards by the create helpers carry a
        // null recipient.
        recipientUser = null;
        recipient = null;
    }

    /**
     * Rewrites each item whose mt is "model". Its model field holds a JSON string; that string is
     * parsed and stored under the key named by its own type, and the type is copied into
     * model_type, so fastjson can fill the matching typed field. Items with any other mt pass
     * through unchanged, and an item without mt throws JSONException.
     */
    protected List<T> parseComments(String response, Class<T> clazz) throws JSONException {

        JSONArray array = new JSONArray(response);

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // For example, an item with mt "model" and model "{\"type\":\"dish\",\"id\":3}" ends
            // up with a dish object holding id 3, model_type "dish", and no model key.
            if (object.getString("mt").equals("model")) {
                JSONObject tobject = new JSONObject(object.getString("model"));
                object.put(tobject.getString("type"), tobject);
                object.put("model_type",tobject.getString("type"));
                object.remove("model");
            }
        }

        // The rewritten array is serialized back to text and mapped onto clazz by fastjson.
        return JSON.parseArray(array.toString(), clazz);
    }

    public abstract void countFinish();

    abstract public void delete(Integer id, T t);

    /**
     * Confirm hands the model to DeleteCommentClickListener. Because the dialog is cancelable, it
     * can also be dismissed with the back key.
     */
    private void showDeleteDialog(final T model) {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否删除评论")
                .setCancelable(true)
                .setPositiveButton("确认", new DeleteCommentClickListener(this, model))
                .setNegativeButton("取消", new EmptyDialogClickListener(this))
                .create()
                .show();
    }

    @Override
    public void onItemClick(int position) {
        // A tap on a comment whose creator id equals the signed-in user id offers deletion. Any
        // other tap makes that comment's creator the reply recipient and switches the input to
        // text entry.
        if (comments.get(position).getCreator().getId() == UserSession.getUserId())
            showDeleteDialog(comments.get(position));
        else {
            recipient = new Recipient(comments.get(position).getCreator().getId());
            recipientUser = comments.get(position).getCreator();
            inputFragment.setEditType("input_text", recipientUser);
        }
    }

    /**
     * Uses the recipient set by onItemClick, or null after resetRecipient.
     */
    protected CreateCommentModel createTextComment(String text) {
        CreateCommentModel commentModel = new CreateCommentModel();
        commentModel.setRecipient(recipient);
        commentModel.setText(text);
        commentModel.setMt("text");
        return commentModel;
    }

    protected CreateCommentModel copyTextComment(int position) {
        // Rebuilds a send request from an existing entry for resending. The recipient is recreated
        // from its id alone and is left null when the entry had none.
        CommentModel model = comments.get(position);

        CreateCommentModel commentModel = new CreateCommentModel();
        if (model.getRecipient() != null)
            commentModel.setRecipient(new Recipient(model.getRecipient().getId()));
        commentModel.setText(model.getText());
        commentModel.setMt("text");
        return commentModel;
    }

    protected ImageCommentModel createImageComment(String fileName) {
        // One random name is used as the image value and as both name fields of the upload, while
        // the local file path goes in as the last UploadImgModel argument.
        String tempName = ToastUtils.getRandomString();

        ImageCommentModel commentModel = new ImageCommentModel();
        commentModel.setRecipient(recipient);
        commentModel.setImage(tempName);
        commentModel.setMt("image");
        commentModel.setUploadImgModel(new UploadImgModel(tempName, tempName, "image/jpeg", fileName));

        return commentModel;
    }

    protected ImageCommentModel copyImageComment(int position) {
        String tempName = ToastUtils.getRandomString();

        CommentModel model = comments.get(position);

        ImageCommentModel commentModel = new ImageCommentModel();
        if (model.getRecipient() != null)
            commentModel.setRecipient(new Recipient(model.getRecipient().getId()));
        commentModel.setImage(tempName);
        commentModel.setMt("image");
        // For a resend, the entry's stored image value becomes the upload's file path, and a fresh
        // random name replaces the old one.
        commentModel.setUploadImgModel(new UploadImgModel(tempName, tempName, "image/jpeg", model.getImage()));

        return commentModel;
    }

    protected CreateCommentModel createModelComment(int modelId, String modelType) {
        CreateCommentModel commentModel = new CreateCommentModel();
        commentModel.setRecipient(recipient);
        commentModel.setModel(new BucketReference(modelId, modelType));
        commentModel.setMt("model");
        return commentModel;
    }

    protected CreateCommentModel copyModelComment(int position) {
        CommentModel model = comments.get(position);

        CreateCommentModel commentModel = new CreateCommentModel();
        if (model.getRecipient() != null)
            commentModel.setRecipient(new Recipient(model.getRecipient().getId()));
        commentModel.setMt("model");
        // The referenced id is read from the typed field that matches model_type, and any other
        // type falls back to the person field. A null model_type makes this string switch throw a
        // NullPointerException.
        switch (model.getModel_type()) {
            case "person":
                commentModel.setModel(new BucketReference(model.getPerson().getId(), model.getModel_type()));
                break;
            case "restaurant":
                commentModel.setModel(new BucketReference(model.getRestaurant().getId(), model.getModel_type()));
                break;
            case "dish":
                commentModel.setModel(new BucketReference(model.getDish().getId(), model.getModel_type()));
                break;
            case "bucket":
                commentModel.setModel(new BucketReference(model.getBucket().getId(), model.getModel_type()));
                break;
            default:
                commentModel.setModel(new BucketReference(model.getPerson().getId(), model.getModel_type()));
                break;
        }
        return commentModel;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The timer starts here only when timerEnabled is false, while onStop always cancels it.
        if (!timerEnabled)
            countDownTimer.start();
    }


    @Override
    public void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, listView and rootView are null, so no view access may follow this
        // point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public InputFragment getInputFragment() {
        return inputFragment;
    }
}
