/*
 * Binder for PersonPageActivity: bind looks up the required view R.id.pullToZomScrollViewEx and
 * assigns it to zoomScrollViewEx, and unbind sets that field back to null.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class PersonPageActivity$$ViewBinder<T extends PersonPageActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToZomScrollViewEx, "field 'zoomScrollViewEx'");
    target.zoomScrollViewEx = finder.castView(view, R.id.pullToZomScrollViewEx, "field 'zoomScrollViewEx'");
  }

  @Override
  public void unbind(T target) {
    target.zoomScrollViewEx = null;
  }
}
