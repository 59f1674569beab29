/*
 * Butter Knife binder for RepoListFragment. bind() finds the list view and the swipe-refresh
 * layout by id in the source and assigns them to the target's fields. unbind() sets both fields
 * back to null.
 */
package com.dranobex.chisha.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.LMListView;

// Generated code from Butter Knife. Do not modify!
public class RepoListFragment$$ViewBinder<T extends com.dranobex.chisha.ui.fragment.RepoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field. Both views must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clearing the fields stops the fragment from holding views after its view hierarchy is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
