/*
 * Attaches debouncing click listeners to the back area and the search bar of a
 * ChooseChannelActivity, calling doBack and doSearch; no views are stored in fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ChooseChannelActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.ChooseChannelActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'doBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "method 'doSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  /**
   * bind stores no fields, so unbind has nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
