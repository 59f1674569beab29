/*
 * Binds a GuideActivity's guide views into its fields and wires the open-app click. bind looks up
 * each required id in the source, casts it to the field's type and assigns it. unbind later nulls
 * the same six fields. bind must run before the activity touches any of these fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'guidePager'");
    target.guidePager = finder.castView(view, R.id.vp_guide, "field 'guidePager'");
    view = finder.findRequiredView(source, R.id.cpi, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.cpi, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.ll_guide, "field 'guideLL'");
    target.guideLL = finder.castView(view, R.id.ll_guide, "field 'guideLL'");
    view = finder.findRequiredView(source, R.id.tv_guide_up, "field 'guideTextUp'");
    target.guideTextUp = finder.castView(view, R.id.tv_guide_up, "field 'guideTextUp'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_open_app, "field 'tvOpenApp' and method 'toMianClick'");
    target.tvOpenApp = finder.castView(view, R.id.tv_open_app, "field 'tvOpenApp'");
    // Reuses the view just cast into tvOpenApp, so the click listener sits on that same widget.
    // The listener is built from this binder and the target.
    view.setOnClickListener(new GuideStartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_guide_down, "field 'tvGuideDown'");
    target.tvGuideDown = finder.castView(view, R.id.tv_guide_down, "field 'tvGuideDown'");
  }

  /**
   * Clears only the annotated fields. dranobexIcon is set by hand and is not touched here.
   */
  @Override
  public void unbind(T target) {
    target.guidePager = null;
    target.indicator = null;
    target.guideLL = null;
    target.guideTextUp = null;
    target.tvOpenApp = null;
    target.tvGuideDown = null;
  }
}
