/*
 * Wires DelicacyController's annotated view fields and click handlers to a layout. bind looks up
 * each id in source through the Finder, casts the view into the matching field and, for clickable
 * views, attaches a listener that calls back into the controller. unbind clears the same nineteen
 * fields so the controller no longer holds the views. bind must run before any controller code
 * touches those fields, so the controller's constructors call ButterKnife.bind first.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

/**
 * The type parameter T lets this binder serve DelicacyController or a subclass. Fields are
 * assigned directly, so they must stay non-private in the controller.
 */
public class DelicacyController$$ViewBinder<T extends DelicacyController> implements ViewBinder<T> {
  /**
   * A single local view is reused for every lookup, and each listener goes on the view found just
   * before it. Moving a findRequiredView line away from its setOnClickListener would wire the
   * click to the wrong view. findRequiredView throws, naming the field, when the id is absent from
   * source, so every id here must exist in the layout passed in.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'foodImage'");
    target.foodImage = finder.castView(view, R.id.iv, "field 'foodImage'");
    // Avatar and user name call the same handler, so tapping either one opens the creator's page.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'userAvatar' and method 'toPersonPage'");
    target.userAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'userAvatar'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap still calls toPersonPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.toPersonPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userName' and method 'toPersonPage'");
    target.userName = finder.castView(view, R.id.tv_user_name, "field 'userName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.toPersonPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repo_feature, "field 'tvRepoFeature'");
    target.tvRepoFeature = finder.castView(view, R.id.tv_repo_feature, "field 'tvRepoFeature'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.tv_content, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.tv_food_info, "field 'foodInfo'");
    target.foodInfo = finder.castView(view, R.id.tv_food_info, "field 'foodInfo'");
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'foodName'");
    target.foodName = finder.castView(view, R.id.tv_food_name, "field 'foodName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tagText' and method 'updateAttitudes'");
    target.tagText = finder.castView(view, R.id.tv_type, "field 'tagText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.updateAttitudes();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repo_name, "field 'repoName' and method 'toRepoPage'");
    target.repoName = finder.castView(view, R.id.tv_repo_name, "field 'repoName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.toRepoPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteText' and method 'deleteShare'");
    target.deleteText = finder.castView(view, R.id.tv_delete, "field 'deleteText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.deleteShare();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tagComment' and method 'comment'");
    target.tagComment = finder.castView(view, R.id.tv_comment, "field 'tagComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_want_eat, "field 'tagWantEat' and method 'wantEat'");
    target.tagWantEat = finder.castView(view, R.id.tv_want_eat, "field 'tagWantEat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.wantEat();
      }
    });
    // The like checkbox gets a plain click listener here. Android toggles the checked state before
    // this runs, and updateFeelings relies on that when it resets the box.
    view = finder.findRequiredView(source, R.id.cb_like, "field 'tagLike' and method 'updateFeelings'");
    target.tagLike = finder.castView(view, R.id.cb_like, "field 'tagLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.updateFeelings();
      }
    });
    // tagView, imgsContainer, scrollView and actionPanel get no click handlers here. Touch
    // handling for foodImage is attached later by the controller itself.
    view = finder.findRequiredView(source, R.id.tagView, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tagView, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.hlv_container, "field 'imgsContainer'");
    target.imgsContainer = finder.castView(view, R.id.hlv_container, "field 'imgsContainer'");
    view = finder.findRequiredView(source, R.id.sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_follow_action, "field 'tvFollowAction' and method 'followAction'");
    target.tvFollowAction = finder.castView(view, R.id.tv_follow_action, "field 'tvFollowAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.followAction();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_action_panel, "field 'actionPanel'");
    target.actionPanel = finder.castView(view, R.id.rl_action_panel, "field 'actionPanel'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views and still
   * reference target through their closures.
   */
  @Override public void unbind(T target) {
    target.foodImage = null;
    target.userAvatar = null;
    target.userName = null;
    target.tvRepoFeature = null;
    target.contentText = null;
    target.foodInfo = null;
    target.foodName = null;
    target.tagText = null;
    target.repoName = null;
    target.createTime = null;
    target.deleteText = null;
    target.tagComment = null;
    target.tagWantEat = null;
    target.tagLike = null;
    target.tagView = null;
    target.imgsContainer = null;
    target.scrollView = null;
    target.tvFollowAction = null;
    target.actionPanel = null;
  }
}
