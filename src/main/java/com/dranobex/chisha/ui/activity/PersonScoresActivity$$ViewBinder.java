/*
 * Connects PersonScoresActivity's fields to the views in its layout and attaches two click
 * handlers. bind looks up each id with findRequiredView, which fails with the quoted field or
 * method description when the view is absent, then casts the view to the field's type.
 * tvLevelIntro gets both a field and a click that calls toLevelIntroPage, while ll_actionbar only
 * gets a click that calls doBack. unbind clears the eight view fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.CornerProgressBar;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.chisha.widget.listview.MsdLMListView;

public class PersonScoresActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.PersonScoresActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_source, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvLevelIntro, "field 'tvLevelIntro' and method 'toLevelIntroPage'");
    target.tvLevelIntro = finder.castView(view, R.id.tvLevelIntro, "field 'tvLevelIntro'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not open the rules page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.toLevelIntroPage();
      }
    });
    view = finder.findRequiredView(source, R.id.hex_level, "field 'hexLevel'");
    target.hexLevel = finder.castView(view, R.id.hex_level, "field 'hexLevel'");
    view = finder.findRequiredView(source, R.id.iv_person_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_person_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.tv_person_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_person_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_status, "field 'tvLevelStstus'");
    target.tvLevelStstus = finder.castView(view, R.id.tv_level_status, "field 'tvLevelStstus'");
    view = finder.findRequiredView(source, R.id.progress_scores, "field 'progressScores'");
    target.progressScores = finder.castView(view, R.id.progress_scores, "field 'progressScores'");
    view = finder.findRequiredView(source, R.id.msdlv_person_scores, "field 'lv'");
    target.lv = finder.castView(view, R.id.msdlv_person_scores, "field 'lv'");
    // ll_actionbar has no field; the view is looked up only to attach the back handler.
    view = finder.findRequiredView(source, R.id.ll_actionbar, "method 'doBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are cleared.
    target.tvBack = null;
    target.tvLevelIntro = null;
    target.hexLevel = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.tvLevelStstus = null;
    target.progressScores = null;
    target.lv = null;
  }
}
