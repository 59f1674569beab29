/*
 * Connects MeAdditionalActivity's back label and its three clickable views after inflation.
 * tv_source is required and cast into tvBack. The action bar, the lawn row and the collection row
 * get debouncing click listeners that call doBack, toMyLawn and toMyCollectList, and a missing
 * required id fails with the named field or method.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class MeAdditionalActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.MeAdditionalActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_source, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.ll_actionbar, "method 'doBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_lawn, "method 'toMyLawn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyLawn();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_collection, "method 'toMyCollectList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyCollectList();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only tvBack is cleared; the click listeners stay attached to their views.
    target.tvBack = null;
  }
}
