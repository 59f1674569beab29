/*
 * Connects SearchRepoActivity's view fields and click methods to its layout. bind looks up each
 * required id in source, casts the view and stores it on the target. For the three filter labels
 * it also installs a click listener that calls the matching method. unbind sets every one of those
 * fields back to null, so the activity must not touch them afterwards.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

/**
 * The bound type is generic so the same binder serves SearchRepoActivity and any subclass of it.
 */
public class SearchRepoActivity$$ViewBinder<T extends SearchRepoActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field and method involved; the same view is then reused for the listener.
    view = finder.findRequiredView(source, R.id.tv_nearby, "field 'tvNearby' and method 'chooseCityClick'");
    target.tvNearby = finder.castView(view, R.id.tv_nearby, "field 'tvNearby'");
    // Clicks are debounced, so rapid repeated taps on a label trigger its method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chooseCityClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage' and method 'showDialog'");
    target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'setFilter'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setFilter();
        }
      });
    // The masks are plain View fields, so no cast is needed.
    target.maskDish = finder.findRequiredView(source, R.id.mask_dish, "field 'maskDish'");
    target.maskUnlike = finder.findRequiredView(source, R.id.mask_unlike, "field 'maskUnlike'");
    target.maskLike = finder.findRequiredView(source, R.id.mask_like, "field 'maskLike'");
    target.lblAverage = finder.castView(finder.findRequiredView(source, R.id.label_average, "field 'lblAverage'"), R.id.label_average, "field 'lblAverage'");
    target.lblScore = finder.castView(finder.findRequiredView(source, R.id.label_score, "field 'lblScore'"), R.id.label_score, "field 'lblScore'");
    target.tvRepoName = finder.castView(finder.findRequiredView(source, R.id.tv_repo_name, "field 'tvRepoName'"), R.id.tv_repo_name, "field 'tvRepoName'");
    target.tvRecomdAvg = finder.castView(finder.findRequiredView(source, R.id.tv_recommended_average, "field 'tvRecomdAvg'"), R.id.tv_recommended_average, "field 'tvRecomdAvg'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_recommended_score, "field 'tvScore'"), R.id.tv_recommended_score, "field 'tvScore'");
    target.hlvDishes = finder.castView(finder.findRequiredView(source, R.id.hlv_dishes, "field 'hlvDishes'"), R.id.hlv_dishes, "field 'hlvDishes'");
    target.lvSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchKeyword'"), R.id.lv_search_result, "field 'lvSearchKeyword'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.id_progress, "field 'progressBar'"), R.id.id_progress, "field 'progressBar'");
  }

  /**
   * Clears the field references only; listeners already installed stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvNearby = null;
    target.tvAverage = null;
    target.tvFilter = null;
    target.maskDish = null;
    target.maskUnlike = null;
    target.maskLike = null;
    target.lblAverage = null;
    target.lblScore = null;
    target.tvRepoName = null;
    target.tvRecomdAvg = null;
    target.tvScore = null;
    target.hlvDishes = null;
    target.lvSearchKeyword = null;
    target.progressBar = null;
  }
}
