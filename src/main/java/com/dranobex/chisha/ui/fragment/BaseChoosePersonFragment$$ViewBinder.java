/*
 * Fills BaseChoosePersonFragment's eleven view fields from a source view and wires three tap
 * handlers. For each id, findRequiredView fails with the quoted description if the view is
 * missing, and castView stores it in the matching field. tv_solve, iv_back and tv_source each get
 * a listener object built with this binder and the target. unbind clears only the fields.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class BaseChoosePersonFragment$$ViewBinder<T extends BaseChoosePersonFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.rl_search, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
    view = finder.findRequiredView(source, R.id.lv_choose_restaurant, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_choose_restaurant, "field 'listView'");
    // tv_solve is both a field and a tap target, so one lookup serves both. Its listener is set
    // before the view variable is reused.
    view = finder.findRequiredView(source, R.id.tv_solve, "field 'tvSolve' and method 'solveWayClick'");
    target.tvSolve = finder.castView(view, R.id.tv_solve, "field 'tvSolve'");
    view.setOnClickListener(new SolveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_hide_bar, "field 'hideBar'");
    target.hideBar = finder.castView(view, R.id.ll_hide_bar, "field 'hideBar'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancleCreate'");
    target.cancleCreate = finder.castView(view, R.id.tv_cancel, "field 'cancleCreate'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'create'");
    target.create = finder.castView(view, R.id.tv_sure, "field 'create'");
    // iv_back and tv_source are tap targets only, so no field is stored for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'ivBack'");
    view.setOnClickListener(new IvBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_source, "method 'tvBack'");
    view.setOnClickListener(new TvBackClickListener(this, target));
  }

  /**
   * Clears the eleven field references. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.searchLayout = null;
    target.etSearch = null;
    target.proBar = null;
    target.tvChoose = null;
    target.listView = null;
    target.tvSolve = null;
    target.mapView = null;
    target.hideBar = null;
    target.cancleCreate = null;
    target.create = null;
  }
}
