/*
 * Looks up the search box, progress bar and list by id as required views, casts them to the
 * activity's field types, and clears those three fields again on unbind.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class ChooseSceneActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.ChooseSceneActivity> implements ViewBinder<T> {
  /**
   * Sets no listeners; the activity wires its own after binding in onCreate.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.lv_scene, "field 'lvScene'");
    target.lvScene = finder.castView(view, R.id.lv_scene, "field 'lvScene'");
  }

  /**
   * Only the view fields are reset; adapter, timer and lists stay on the activity.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.proBar = null;
    target.lvScene = null;
  }
}
