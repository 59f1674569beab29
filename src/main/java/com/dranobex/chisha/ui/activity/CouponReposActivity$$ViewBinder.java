/*
 * Binds CouponReposActivity's list view and refresh layout after the parent binder has bound the
 * base class's views, and clears both on unbind. findRequiredView fails when an id is missing from
 * the layout, and castView turns the found view into the field's type.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.CustomListActivity$$ViewBinder;

public class CouponReposActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.CouponReposActivity> extends CustomListActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base-class fields are set before the subclass fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing these after super.unbind means the activity no longer holds its views once
    // unbinding is done.
    target.listView = null;
    target.refreshLayout = null;
  }
}
