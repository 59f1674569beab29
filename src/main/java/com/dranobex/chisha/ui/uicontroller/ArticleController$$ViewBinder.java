/*
 * Connects ArticleController's fields to views in the article item layout and routes their clicks
 * to its methods. The avatar and the user name both call toPersonPage, and the follow label calls
 * follow. The ll view only gets a click listener for click and has no field. Unbind clears the
 * nine fields but leaves the listeners on the views.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ArticleController$$ViewBinder<T extends com.dranobex.chisha.ui.uicontroller.ArticleController> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and the method in that error.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'userAvatar' and method 'toPersonPage'");
    target.userAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'userAvatar'");
    // DebouncingOnClickListener ignores further clicks until its queued re-enable runs on the main
    // thread, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
          target.toPersonPage();
      }
    });
    // Uses the same handler as the avatar, so tapping either one opens the creator's page.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userName' and method 'toPersonPage'");
    target.userName = finder.castView(view, R.id.tv_user_name, "field 'userName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
          target.toPersonPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteView'");
    target.deleteView = finder.castView(view, R.id.tv_delete, "field 'deleteView'");
    view = finder.findRequiredView(source, R.id.tv_follow_action, "field 'followAction' and method 'follow'");
    target.followAction = finder.castView(view, R.id.tv_follow_action, "field 'followAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
          target.follow();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.iv_cover, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.iv_black_mask, "field 'blackMask'");
    target.blackMask = finder.castView(view, R.id.iv_black_mask, "field 'blackMask'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tv_tag, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    // The ll view is used only for its click, and the controller keeps no reference to it.
    view = finder.findRequiredView(source, R.id.ll, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
          target.click();
      }
    });
  }

  /**
   * Listeners set in bind stay attached, and only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.userAvatar = null;
    target.userName = null;
    target.createTime = null;
    target.deleteView = null;
    target.followAction = null;
    target.coverView = null;
    target.blackMask = null;
    target.tagView = null;
    target.titleView = null;
  }
}
