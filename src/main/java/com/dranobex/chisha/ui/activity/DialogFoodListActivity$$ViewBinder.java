/*
 * Finds the required view with id tv_modify_name, casts it to ImageView and stores it in ivBlur;
 * unbind sets the field back to null.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class DialogFoodListActivity$$ViewBinder<T extends DialogFoodListActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    target.ivBlur = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_modify_name, "field 'ivBlur'"), R.id.tv_modify_name, "field 'ivBlur'");
  }

  @Override public void unbind(T target) {
    target.ivBlur = null;
  }
}
