/*
 * Assigns FollowDelicacyFragment's listView and refreshLayout from the views with ids lv and
 * refreshLayout when ButterKnife binds, and sets both to null on unbind.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class FollowDelicacyFragment$$ViewBinder<T extends FollowDelicacyFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when no such view exists; castView
    // casts the result to the field's type.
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
