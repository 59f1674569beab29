/*
 * Fills one question card from a QuestionModel and handles its clicks. The constructor binds the
 * @Bind views and then writes the creator, time, avatar, extra text and the watch, talk and
 * forward counters. Watch and forward clicks update the model and label at once, before their
 * request finishes. WatchTask and ForwardTask then post the new state or undo it on failure,
 * reading the shared question, cbWatch, cbForward and questionApi fields. Deleting goes through a
 * confirm dialog to DeleteQuestionTask.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.AnswerActivity;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.model.question.QuestionModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionController {
    @Bind(R.id.tv_question_user) TextView tvQuestionUser;
    @Bind(R.id.tv_question_time) TextView tvQuestionTime;
    @Bind(R.id.civ_user_avatar) CircleImageView civUserAvatar;
    @Bind(R.id.tv_extra_text) TextView tvExtraText;
    @Bind(R.id.cb_watch) CheckBox cbWatch;
    @Bind(R.id.tv_talk) TextView tvTalk;
    @Bind(R.id.tv_delete) TextView tvDelete;
    @Bind(R.id.cb_forward) CheckBox cbForward;
    /**
     * Shared with the task classes, which make their requests through it.
     */
    ApiClient questionApi=new ApiClient();

    View rootView;
    Context context;
    /**
     * Mutable model shared with the tasks: clicks change its flags and counts, and the tasks read
     * or revert them.
     */
    QuestionModel question;

    public QuestionController(View rootView,Context context,QuestionModel question) {
        this.rootView = rootView;
        this.context = context;
        this.question=question;
        // Binding must precede init, since bindData writes to the bound views.
        ButterKnife.bind(this,rootView);
        init();
    }

    private void init(){
        bindData();
    }

    private void bindData(){
        tvQuestionUser.setText(question.getCreator().getDisplay_name()+" 问了一个问题");
        tvQuestionTime.setText(TimeUtils.getTimeFromIso(question.getCreated_at()));
        ImageUtils.displayImage(question.getCreator().getAvatar(),civUserAvatar);
        // The delete action shows only when the creator's id matches the session user id.
        if(question.getCreator().getId()== UserSession.getUserId()){
            tvDelete.setVisibility(View.VISIBLE);
        }else{
            tvDelete.setVisibility(View.GONE);
        }
        // The text from DescriptionUtils always comes first; the question's own extra text is
        // appended only when non-empty.
        if(TextUtils.isEmpty(question.getExtra_text())){
            tvExtraText.setText(DescriptionUtils.getExtraText(question));
        }else{
            tvExtraText.setText(DescriptionUtils.getExtraText(question)+question.getExtra_text());
        }

        cbWatch.setChecked(question.isWatch());
        cbWatch.setText(TextSpanUtils.textSizeSpannable("关注",question.getCount().getWatch(),""));
        tvTalk.setText(TextSpanUtils.textSizeSpannable("讨论",question.getCount().getAnswer(),""));
        cbForward.setChecked(question.isForward());
        cbForward.setText(TextSpanUtils.textSizeSpannable("帮转",question.getCount().getForward(),""));
    }

    /**
     * Stores the new answer count on the model and redraws the 讨论 label from it.
     */
    public void updateCommentNum(int num){
        question.getCount().setAnswer(num);
        tvTalk.setText(TextSpanUtils.textSizeSpannable("讨论",question.getCount().getAnswer(),""));
    }

    @OnClick(R.id.civ_user_avatar)
    void toPersonPageClick(){
        Intent intent=new Intent(context, PersonPageActivity.class);
        intent.putExtra("user_info",question.getCreator());
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_talk)
    void talkClick(){
        Intent intent=new Intent(context, AnswerActivity.class);
        intent.putExtra("question_id",question.getId());
        context.startActivity(intent);
    }

    @OnClick(R.id.cb_watch)
    void watchClick(){
        // When checkTokenIsEmpty returns true, the toggle is skipped and the checkbox is reset to
        // the model's flag, undoing the check change the click already made.
        if(!TokenUtils.checkTokenIsEmpty(context)){
            AnimationUtils2.showPopScaleCamera(cbWatch);
            // The current flag is sent as isCancel before it is flipped, e.g. watched with count
            // 5: the request cancels, the flag becomes false and the label shows 4.
            if(question.isWatch()){
                toggleWatch(question.getId(),true);
                question.setWatch(false);
                question.getCount().setWatch(question.getCount().getWatch()-1);
            }else{
                toggleWatch(question.getId(),false);
                question.setWatch(true);
                question.getCount().setWatch(question.getCount().getWatch()+1);
            }
            cbWatch.setText(TextSpanUtils.textSizeSpannable("关注",question.getCount().getWatch(),""));
        }else{
            cbWatch.setChecked(question.isWatch());
        }
    }

    @OnClick(R.id.cb_forward)
    void forwordClick(){
        // As with watch, a missing token here restores the checked state of the box.
        if(!TokenUtils.checkTokenIsEmpty(context)){
            AnimationUtils2.showPopScaleAnimation(cbForward);
            if(question.isForward()){
                toggleForward(question.getId(),true);
                question.setForward(false);
                question.getCount().setForward(question.getCount().getForward()-1);
            }else{
                toggleForward(question.getId(),false);
                question.setForward(true);
                question.getCount().setForward(question.getCount().getForward()+1);
            }
            cbForward.setText(TextSpanUtils.textSizeSpannable("帮转",question.getCount().getForward(),""));
        }else{
            cbForward.setChecked(question.isForward());
        }
    }

    private void toggleWatch(int id,boolean isCancel){
        // Passes showProgress false; the task takes no execute parameters.
        new WatchTask(this,context,false,id,isCancel).execute(new Void[0]);
    }

    private void toggleForward(int id,boolean isCancel){
        new ForwardTask(this,context,false,id,isCancel).execute(new Void[0]);
    }

    @OnClick(R.id.tv_delete)
    void deleteClick(){
        // Confirm leads to deleteQuestion through ConfirmDeleteListener, and cancel does nothing
        // beyond closing the dialog.
        new AlertDialog.Builder(context).setMessage("确定删除吗？")
                .setPositiveButton("确定", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new CancelDeleteListener(this)).show();
    }

    final void deleteQuestion(){
        // Passes showProgress true, unlike the watch and forward tasks.
        new DeleteQuestionTask(this,context,true).execute(new Void[0]);
    }

}
