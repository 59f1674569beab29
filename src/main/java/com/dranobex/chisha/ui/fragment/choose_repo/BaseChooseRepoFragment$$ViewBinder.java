/*
 * Binds the ten views of the restaurant-choosing layout into a BaseChooseRepoFragment and clears
 * them again. bind looks up each view by id through the ButterKnife Finder, casts it into the
 * matching field, and gives the solve label a click listener. unbind nulls the same fields, so the
 * fragment holds no views once its layout is gone.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class BaseChooseRepoFragment$$ViewBinder<T extends BaseChooseRepoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so every field
    // below is non-null after bind returns.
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
    // The description names both the field and the method, because this one view serves both, and
    // a lookup failure message then covers both uses.
    view = finder.findRequiredView(source, R.id.tv_solve, "field 'tvSolve' and method 'solveWayClick'");
    target.tvSolve = finder.castView(view, R.id.tv_solve, "field 'tvSolve'");
    // Only tv_solve gets a listener here, built from this binder and the target.
    view.setOnClickListener(new SolveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_hide_bar, "field 'hideBar'");
    target.hideBar = finder.castView(view, R.id.ll_hide_bar, "field 'hideBar'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancleCreate'");
    target.cancleCreate = finder.castView(view, R.id.tv_cancel, "field 'cancleCreate'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'create'");
    target.create = finder.castView(view, R.id.tv_sure, "field 'create'");
  }

  /**
   * Clears exactly the fields set in bind. A field added to bind must also be nulled here, or the
   * fragment keeps a dead view.
   */
  @Override public void unbind(T target) {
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
