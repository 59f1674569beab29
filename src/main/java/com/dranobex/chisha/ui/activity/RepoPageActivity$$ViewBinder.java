/*
 * Fills the pullToZomScrollViewEx field when ButterKnife.bind(this) runs: findRequiredView looks
 * the id up in source and fails if it is absent, castView casts it to PullToZoomScrollViewEx, and
 * unbind nulls the field so the activity stops holding the view.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dranobex.chisha.R;

public class RepoPageActivity$$ViewBinder<T extends RepoPageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToZomScrollViewEx, "field 'pullToZomScrollViewEx'");
    target.pullToZomScrollViewEx = (PullToZoomScrollViewEx) finder.castView(view, R.id.pullToZomScrollViewEx, "field 'pullToZomScrollViewEx'");
  }

  @Override public void unbind(T target) {
    target.pullToZomScrollViewEx = null;
  }
}
