/*
 * Connects a MapFragment to its inflated layout. bind looks up each view by id, stores it in the
 * fragment's package-private fields, and attaches click listeners built from this binder and the
 * target. unbind clears the fields again. MapFragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, and those calls lead here.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

/**
 * Binds MapFragment's views; the filter, delete and zoom views also get their debounced clicks.
 */
public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, naming the field from the given description;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.rl_repo_panel, "field 'repoPanel'");
    target.repoPanel = view;
    view = finder.findRequiredView(source, R.id.lv_repos, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_repos, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pb_map, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.tv_want_eat, "field 'wantEatText' and method 'wantEat'");
    target.wantEatText = finder.castView(view, R.id.tv_want_eat, "field 'wantEatText'");
    view.setOnClickListener(new WantEatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_had_eat, "field 'hadEatText' and method 'hadEat'");
    target.hadEatText = finder.castView(view, R.id.tv_had_eat, "field 'hadEatText'");
    view.setOnClickListener(new HadEatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteView' and method 'delete'");
    target.deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    // The zoom view gets only a listener and is kept in no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.tv_zoom_camera, "method 'zoomCamera'");
    view.setOnClickListener(new ZoomCameraClickListener(this, target));
  }

  /**
   * Nulls the seven bound fields so the fragment stops holding views after its view is destroyed;
   * the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.repoPanel = null;
    target.listView = null;
    target.progress = null;
    target.wantEatText = null;
    target.hadEatText = null;
    target.deleteView = null;
  }
}
