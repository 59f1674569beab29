/*
 * Connects FeedbackListActivity's annotated views and click handlers. Each id is looked up as
 * required and cast into its field, and where a method is named, the view also gets a debouncing
 * click listener that calls that method on the target. ll_left gets only a listener and no field.
 * Unbind clears the view fields but leaves the listeners on the views.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class FeedbackListActivity$$ViewBinder<T extends FeedbackListActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_collect_tag, "field 'tvCollectTag' and method 'collectTag'");
    target.tvCollectTag = finder.castView(view, R.id.tv_collect_tag, "field 'tvCollectTag'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap calls
    // collectTag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collectTag();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'collectList'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collectList();
      }
    });
    view = finder.findRequiredView(source, R.id.civ_comment, "field 'civComment' and method 'postComment'");
    target.civComment = finder.castView(view, R.id.civ_comment, "field 'civComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.postComment();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The back area has no field, so only its click listener is set.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the view fields are cleared here; the models and fragments held by the activity stay as
    // they are.
    target.tvSource = null;
    target.tvTitle = null;
    target.tvCollectTag = null;
    target.tvCollect = null;
    target.civComment = null;
    target.container = null;
  }
}
