/*
 * Wires UnReadFragment's listView and refreshLayout fields to the views with ids lv and
 * refreshLayout in the given source, and clears both fields again on unbind.
 */
package com.dranobex.chisha.ui.fragment.notification;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class UnReadFragment$$ViewBinder<T extends com.dranobex.chisha.ui.fragment.notification.UnReadFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and castView converts the found
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
