/*
 * ButterKnife binder for QuestionActivity: looks up the place and feature rows and the question
 * text, and wires the two rows to their choose handlers.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.ll_choose_city, "method 'chooseCityClick'");
    view.setOnClickListener(new ChooseCityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'tvFeature'");
    target.tvFeature = finder.castView(view, R.id.tv_feature, "field 'tvFeature'");
    view = finder.findRequiredView(source, R.id.ll_choose_feature, "method 'chooseRepoFeatureClick'");
    view.setOnClickListener(new ChooseRepoFeatureClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.et_extra_text, "field 'etExtraText'");
    target.etExtraText = finder.castView(view, R.id.et_extra_text, "field 'etExtraText'");
    view = finder.findRequiredView(source, R.id.tv_extra_text_background, "field 'etExtraTextBackground'");
    target.etExtraTextBackground = finder.castView(view, R.id.tv_extra_text_background, "field 'etExtraTextBackground'");
  }

  @Override public void unbind(T target) {
    target.tvCity = null;
    target.tvFeature = null;
    target.etExtraText = null;
    target.etExtraTextBackground = null;
  }
}
