/*
 * Connects ChoosePlaceActivity's bound fields and click handlers to views found in the source.
 * bind must run after the content view is set, because every lookup is required and ButterKnife
 * fails on a missing id. unbind clears the fields but leaves the listeners in place.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ChoosePlaceActivity$$ViewBinder<T extends ChoosePlaceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click target, so ivLocation and ivChangeCity always
    // refer to the same view.
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'ivChangeCity'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not open the city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivChangeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'tvChangeCity'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvChangeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'tvBack'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvBack();
      }
    });
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'"), R.id.tv_actionbar_title, "field 'tvTitle'");
    target.tvSearchHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint_tag, "field 'tvSearchHint'"), R.id.tv_hint_tag, "field 'tvSearchHint'");
    // rl_search has no field, only a click handler, so it is looked up just to attach doSearch.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'doSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.ivLocation = null;
    target.tvCityName = null;
    target.ivBack = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvSearchHint = null;
  }
}
