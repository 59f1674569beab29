/*
 * ButterKnife binder for MyDraftActivity: bind looks up the required R.id.lv view, casts it and
 * stores it in listView, and unbind sets that field back to null.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class MyDraftActivity$$ViewBinder<T extends MyDraftActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
