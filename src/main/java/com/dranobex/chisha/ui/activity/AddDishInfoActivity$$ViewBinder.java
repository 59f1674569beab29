/*
 * Connects AddDishInfoActivity's annotated fields and click handlers to views found in source.
 * Each view is looked up as required, so a missing id stops binding with the quoted description,
 * and is then cast into the target field. Two views also get click listeners built from this
 * binder and the target. unbind clears only the fields; the click listeners stay on their views.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class AddDishInfoActivity$$ViewBinder<T extends AddDishInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_food, "field 'ivFood'");
    target.ivFood = finder.castView(view, R.id.iv_food, "field 'ivFood'");
    // et_food_name is both stored as etFoodName and given a click listener whose description names
    // searchFoodClick.
    view = finder.findRequiredView(source, R.id.et_food_name, "field 'etFoodName' and method 'searchFoodClick'");
    target.etFoodName = finder.castView(view, R.id.et_food_name, "field 'etFoodName'");
    view.setOnClickListener(new SearchFoodClickListener(this,target));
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
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelate'");
    target.rlDelate = finder.castView(view, R.id.rl_delete, "field 'rlDelate'");
    // tv_delete fills no field; it only gets a listener whose description names deleteReviewClick.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'deleteReviewClick'");
    view.setOnClickListener(new DeleteReviewClickListener(this,target));
  }

  /**
   * Every field bound above is set to null, so the activity must not touch these views after
   * unbinding.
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
    target.rlDelate = null;
  }
}
