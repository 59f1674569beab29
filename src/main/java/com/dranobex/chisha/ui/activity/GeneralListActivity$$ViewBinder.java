/*
 * Connects GeneralListActivity's views to its fields and click handlers through ButterKnife. bind
 * looks up each required view by id inside source, casts it into the matching field of target, and
 * gives the clickable views a debouncing listener that calls the matching activity method. unbind
 * clears the same eight fields. The activity calls ButterKnife.bind in onCreate after
 * setContentView and ButterKnife.unbind in onDestroy, so the fields are only usable between those
 * two calls.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class GeneralListActivity$$ViewBinder<T extends GeneralListActivity> implements ViewBinder<T> {
  /**
   * Any id missing from the inflated layout makes findRequiredView throw, using the quoted
   * description to name the field or method that needed it, so a layout change that drops one of
   * these ids fails at bind time rather than later.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The view is fetched once and reused for both the field cast and the listener, so each id is
    // looked up a single time.
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_branch, "field 'tvAddBranch' and method 'addBranch'");
    target.tvAddBranch = finder.castView(view, R.id.tv_add_branch, "field 'tvAddBranch'");
    // DebouncingOnClickListener collapses rapid repeated taps, so each handler such as addBranch
    // runs once per burst of clicks instead of starting several activities or requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.addBranch();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_collect_tag, "field 'tvCollectTag' and method 'collectTag'");
    target.tvCollectTag = finder.castView(view, R.id.tv_collect_tag, "field 'tvCollectTag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.collectTag();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_take_part, "field 'tvTakePart' and method 'takePartShare'");
    target.tvTakePart = finder.castView(view, R.id.tv_take_part, "field 'tvTakePart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.takePartShare();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'collectList'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.collectList();
        }
      });
    view = finder.findRequiredView(source, R.id.civ_comment, "field 'civComment' and method 'postComment'");
    target.civComment = finder.castView(view, R.id.civ_comment, "field 'civComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.postComment();
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // ll_left has no field in the activity, only the back handler, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBack();
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views and
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    target.tvSource = null;
    target.tvTitle = null;
    target.tvAddBranch = null;
    target.tvCollectTag = null;
    target.tvTakePart = null;
    target.tvCollect = null;
    target.civComment = null;
    target.container = null;
  }
}
