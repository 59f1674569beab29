/*
 * ButterKnife binder for EditShareActivity: looks up the form's views and wires the clickable
 * rows to their choose handlers through the debounced listeners; unbind clears the fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class EditShareActivity$$ViewBinder<T extends EditShareActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_review, "field 'gvReview'");
    target.gvReview = finder.castView(view, R.id.gv_review, "field 'gvReview'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_repo, "field 'tvRepo'");
    target.tvRepo = finder.castView(view, R.id.tv_repo, "field 'tvRepo'");
    view = finder.findRequiredView(source, R.id.ll_choose_repo, "field 'llChooseRepo' and method 'chooseRepoClick'");
    target.llChooseRepo = finder.castView(view, R.id.ll_choose_repo, "field 'llChooseRepo'");
    view.setOnClickListener(new ChooseRepoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rg_overall, "field 'rgOverall'");
    target.rgOverall = finder.castView(view, R.id.rg_overall, "field 'rgOverall'");
    view = finder.findRequiredView(source, R.id.rg_environment, "field 'rgEnvironment'");
    target.rgEnvironment = finder.castView(view, R.id.rg_environment, "field 'rgEnvironment'");
    view = finder.findRequiredView(source, R.id.rg_service, "field 'rgService'");
    target.rgService = finder.castView(view, R.id.rg_service, "field 'rgService'");
    view = finder.findRequiredView(source, R.id.tv_scene, "field 'tvScene'");
    target.tvScene = finder.castView(view, R.id.tv_scene, "field 'tvScene'");
    view = finder.findRequiredView(source, R.id.ll_choose_scene, "method 'chooseSceneClick'");
    view.setOnClickListener(new ChooseSceneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'tvFeature'");
    target.tvFeature = finder.castView(view, R.id.tv_feature, "field 'tvFeature'");
    view = finder.findRequiredView(source, R.id.ll_choose_feature, "method 'chooseRepoFeatureClick'");
    view.setOnClickListener(new ChooseRepoFeatureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_person_num, "field 'etPersonNum'");
    target.etPersonNum = finder.castView(view, R.id.et_person_num, "field 'etPersonNum'");
    view = finder.findRequiredView(source, R.id.et_total_price, "field 'etTotalPrice'");
    target.etTotalPrice = finder.castView(view, R.id.et_total_price, "field 'etTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_choose_time, "method 'chooseTimeClick'");
    view.setOnClickListener(new ChooseTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_choose_type, "method 'chooseTypeClick'");
    view.setOnClickListener(new ChooseTypeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_choose_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_choose_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.ll_choose_tag, "method 'chooseTagClick'");
    view.setOnClickListener(new ChooseTagClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lv_choose_tag, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_choose_tag, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.gvReview = null;
    target.etTitle = null;
    target.tvRepo = null;
    target.llChooseRepo = null;
    target.rgOverall = null;
    target.rgEnvironment = null;
    target.rgService = null;
    target.tvScene = null;
    target.tvFeature = null;
    target.etPersonNum = null;
    target.etTotalPrice = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvTag = null;
    target.listView = null;
  }
}
