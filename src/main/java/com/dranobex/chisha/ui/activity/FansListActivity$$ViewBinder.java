/*
 * Butter Knife binder for FansListActivity. bind looks up each bound view by id in source, casts
 * it to the field's type and assigns it; findRequiredView fails when the id is missing. unbind
 * clears those same fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class FansListActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.FansListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.refreshLayout = null;
  }
}
