/*
 * Connects AddTagActivity's seven annotated fields to views found in source. Each view is looked
 * up as required, so a missing id stops binding with the quoted field description, and is then
 * cast to the field's type. No click handlers are bound; AddTagActivity attaches its listeners
 * itself after binding. unbind sets every field back to null, so the activity must not use them
 * afterwards.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class AddTagActivity$$ViewBinder<T extends AddTagActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The hlv_add_tag view is cast to the HListView type declared for hlvPreviewFood.
    view = finder.findRequiredView(source, R.id.hlv_add_tag, "field 'hlvPreviewFood'");
    target.hlvPreviewFood = finder.castView(view, R.id.hlv_add_tag, "field 'hlvPreviewFood'");
    view = finder.findRequiredView(source, R.id.et_food_name, "field 'etFoodName'");
    target.etFoodName = finder.castView(view, R.id.et_food_name, "field 'etFoodName'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.ll_search_food, "field 'llSearchFood'");
    target.llSearchFood = finder.castView(view, R.id.ll_search_food, "field 'llSearchFood'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.ll_review_content, "field 'llReviewContent'");
    target.llReviewContent = finder.castView(view, R.id.ll_review_content, "field 'llReviewContent'");
    view = finder.findRequiredView(source, R.id.lv_food, "field 'lvFood'");
    target.lvFood = finder.castView(view, R.id.lv_food, "field 'lvFood'");
  }

  @Override public void unbind(T target) {
    target.hlvPreviewFood = null;
    target.etFoodName = null;
    target.proBar = null;
    target.llSearchFood = null;
    target.etText = null;
    target.llReviewContent = null;
    target.lvFood = null;
  }
}
