/*
 * Extends CustomListActivity's binder, so the base fields are bound first and then listView and
 * refreshLayout are filled for AvailableReposActivty. unbind likewise clears the base fields
 * before these two.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.CustomListActivity$$ViewBinder;

public class AvailableReposActivty$$ViewBinder<T extends AvailableReposActivty> extends CustomListActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both views are required, so binding stops with the quoted description if lv or refreshLayout
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.refreshLayout = null;
  }
}
