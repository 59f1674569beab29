/*
 * Connects ModifyFoodInfoActivity's annotated fields to views in its layout. Each id must exist,
 * because findRequiredView is used. Each found view is cast into the matching target field. Two
 * debouncing click listeners are attached: one on the food name field, which shows the dish list
 * through searchFoodClick, and one on the delete text, which calls deleteReviewClick. unbind
 * clears the nine view fields it set.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.R;

public class ModifyFoodInfoActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.ModifyFoodInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_food, "field 'ivFood'");
    target.ivFood = finder.castView(view, R.id.iv_food, "field 'ivFood'");
    // The food name field is both a bound field and the source of searchFoodClick.
    view = finder.findRequiredView(source, R.id.et_food_name, "field 'etFoodName' and method 'searchFoodClick'");
    target.etFoodName = finder.castView(view, R.id.et_food_name, "field 'etFoodName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchFoodClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_good, "field 'rbGood'");
    target.rbGood = finder.castView(view, R.id.rb_good, "field 'rbGood'");
    view = finder.findRequiredView(source, R.id.rb_normal, "field 'rbNormal'");
    target.rbNormal = finder.castView(view, R.id.rb_normal, "field 'rbNormal'");
    view = finder.findRequiredView(source, R.id.rb_bad, "field 'rbBad'");
    target.rbBad = finder.castView(view, R.id.rb_bad, "field 'rbBad'");
    view = finder.findRequiredView(source, R.id.rg_evaluation, "field 'rgEvaluation'");
    target.rgEvaluation = finder.castView(view, R.id.rg_evaluation, "field 'rgEvaluation'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.lv_food, "field 'lvFood'");
    target.lvFood = finder.castView(view, R.id.lv_food, "field 'lvFood'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    // tv_delete is bound only for deleteReviewClick; it has no field.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'deleteReviewClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deleteReviewClick();
        }
      });
  }

  /**
   * Only the view fields are nulled; the listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivFood = null;
    target.etFoodName = null;
    target.rbGood = null;
    target.rbNormal = null;
    target.rbBad = null;
    target.rgEvaluation = null;
    target.etText = null;
    target.lvFood = null;
    target.proBar = null;
  }
}
