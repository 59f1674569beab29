/*
 * Fills WinnersListActivity's @Bind fields. bind finds lv and refreshLayout in source and casts
 * them into the target, failing with the quoted field name if either is missing. unbind clears
 * both references.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

public class WinnersListActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.WinnersListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
