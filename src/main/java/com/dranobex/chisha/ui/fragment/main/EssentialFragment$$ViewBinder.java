/*
 * Binds EssentialFragment's list view and refresh layout from the inflated view by id, and clears
 * both on unbind.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class EssentialFragment$$ViewBinder<T extends EssentialFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type makes the lookup fail with the quoted field name in its
    // message.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Both fields are nulled so the fragment keeps no views once ButterKnife.unbind runs in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
