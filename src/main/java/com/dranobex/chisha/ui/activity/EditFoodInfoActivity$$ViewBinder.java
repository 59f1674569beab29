/*
 * Connects EditFoodInfoActivity's view fields to the views with matching ids in the given source,
 * and releases them again. bind looks up each id with findRequiredView, which fails when the id is
 * missing, then casts the view to the field's type; the quoted string names the field in that
 * error. unbind sets each field back to null. ButterKnife.bind in the activity's onCreate reaches
 * this class, so it has to run after setContentView.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class EditFoodInfoActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.EditFoodInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hlv_preview_food, "field 'hlvPreviewFood'");
    target.hlvPreviewFood = finder.castView(view, R.id.hlv_preview_food, "field 'hlvPreviewFood'");
    view = finder.findRequiredView(source, R.id.iv_food, "field 'ivFood'");
    target.ivFood = finder.castView(view, R.id.iv_food, "field 'ivFood'");
    view = finder.findRequiredView(source, R.id.et_food_name, "field 'etFoodName'");
    target.etFoodName = finder.castView(view, R.id.et_food_name, "field 'etFoodName'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.ll_search_food, "field 'llSearchFood'");
    target.llSearchFood = finder.castView(view, R.id.ll_search_food, "field 'llSearchFood'");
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
    view = finder.findRequiredView(source, R.id.ll_review_content, "field 'llReviewContent'");
    target.llReviewContent = finder.castView(view, R.id.ll_review_content, "field 'llReviewContent'");
    view = finder.findRequiredView(source, R.id.lv_food, "field 'lvFood'");
    target.lvFood = finder.castView(view, R.id.lv_food, "field 'lvFood'");
  }

  /**
   * Clears the same fields bind set, so the activity stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.hlvPreviewFood = null;
    target.ivFood = null;
    target.etFoodName = null;
    target.proBar = null;
    target.llSearchFood = null;
    target.rbGood = null;
    target.rbNormal = null;
    target.rbBad = null;
    target.rgEvaluation = null;
    target.etText = null;
    target.llReviewContent = null;
    target.lvFood = null;
  }
}
