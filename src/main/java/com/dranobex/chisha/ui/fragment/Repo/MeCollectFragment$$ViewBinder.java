/*
 * Looks up the required refreshLayout view in source and stores it on the MeCollectFragment, and
 * unbind sets that field back to null. A missing view makes findRequiredView fail.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class MeCollectFragment$$ViewBinder<T extends MeCollectFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }
  @Override public void unbind(T target) {
    target.refreshLayout = null;
  }
}
