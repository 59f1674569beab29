/*
 * Connects the brand detail header to a BrandDetailActivity. bind looks up each required view in
 * source, stores the typed views in the activity's fields and attaches debouncing click listeners
 * that call its handlers; unbind nulls the five stored fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class BrandDetailActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.BrandDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // tv_source is only stored as tvBack here; the back click comes from the ll_back listener
    // further down.
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_source, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvActionBaeTitle'");
    target.tvActionBaeTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvActionBaeTitle'");
    // The collect icon is both stored and wired to addLike, which flips it at tap time.
    view = finder.findRequiredView(source, R.id.civ_add_like, "field 'civFollowStauts' and method 'addLike'");
    target.civFollowStauts = finder.castView(view, R.id.civ_add_like, "field 'civFollowStauts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLike();
      }
    });
    // Each tab radio button calls a handler that switches the shown fragment: info here,
    // evaluation below.
    view = finder.findRequiredView(source, R.id.rb_fixed_repo_info, "field 'rbFixedRepoInfo' and method 'onInfoClick'");
    target.rbFixedRepoInfo = finder.castView(view, R.id.rb_fixed_repo_info, "field 'rbFixedRepoInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_fixed_repo_evaluation, "field 'rbFixedRepoEvaluation' and method 'onEvaluationClick'");
    target.rbFixedRepoEvaluation = finder.castView(view, R.id.rb_fixed_repo_evaluation, "field 'rbFixedRepoEvaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluationClick();
      }
    });
    // ll_back has a listener but no field, so it has nothing to null in unbind.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references; unbind does not remove the
    // listeners set in bind.
    target.tvBack = null;
    target.tvActionBaeTitle = null;
    target.civFollowStauts = null;
    target.rbFixedRepoInfo = null;
    target.rbFixedRepoEvaluation = null;
  }
}
