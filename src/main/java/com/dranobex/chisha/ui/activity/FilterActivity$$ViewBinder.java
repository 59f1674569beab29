/*
 * Attaches debouncing click listeners for FilterActivity: iv_back and tv_source both go back, and
 * tv_create calls confirm. No view fields are bound, which is why unbind has nothing to clear.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source, "method 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvBack();
      }
    });
    // tv_create must exist in the layout because findRequiredView throws otherwise, so whenever
    // binding succeeds, confirm is wired.
    view = finder.findRequiredView(source, R.id.tv_create, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * Empty because this binder sets no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
