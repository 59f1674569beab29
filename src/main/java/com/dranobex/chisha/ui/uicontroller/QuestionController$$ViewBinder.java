/*
 * Binds the views of a QuestionController from a source view. Each id is looked up as a required
 * view, cast to its field's type and stored on the target. The avatar, watch, talk, delete and
 * forward views also get debounced click listeners that call the controller's handlers. unbind
 * clears the eight view fields.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

public class QuestionController$$ViewBinder<T extends QuestionController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_question_user, "field 'tvQuestionUser'");
    target.tvQuestionUser = finder.castView(view, R.id.tv_question_user, "field 'tvQuestionUser'");
    view = finder.findRequiredView(source, R.id.tv_question_time, "field 'tvQuestionTime'");
    target.tvQuestionTime = finder.castView(view, R.id.tv_question_time, "field 'tvQuestionTime'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar' and method 'toPersonPageClick'");
    target.civUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
    ((View) view).setOnClickListener(new QuestionPersonPageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_extra_text, "field 'tvExtraText'");
    target.tvExtraText = finder.castView(view, R.id.tv_extra_text, "field 'tvExtraText'");
    view = finder.findRequiredView(source, R.id.cb_watch, "field 'cbWatch' and method 'watchClick'");
    target.cbWatch = finder.castView(view, R.id.cb_watch, "field 'cbWatch'");
    ((View) view).setOnClickListener(new QuestionWatchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tvTalk' and method 'talkClick'");
    target.tvTalk = finder.castView(view, R.id.tv_talk, "field 'tvTalk'");
    ((View) view).setOnClickListener(new QuestionTalkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'deleteClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    ((View) view).setOnClickListener(new QuestionDeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cb_forward, "field 'cbForward' and method 'forwordClick'");
    target.cbForward = finder.castView(view, R.id.cb_forward, "field 'cbForward'");
    ((View) view).setOnClickListener(new QuestionForwardListener(this, target));
  }

  /**
   * Only the fields are nulled; the views keep their click listeners, which still reference the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvQuestionUser = null;
    target.tvQuestionTime = null;
    target.civUserAvatar = null;
    target.tvExtraText = null;
    target.cbWatch = null;
    target.tvTalk = null;
    target.tvDelete = null;
    target.cbForward = null;
  }
}
