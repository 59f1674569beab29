/*
 * Connects CollectBrandSortDialog to its layout. bind stores the rl view in relativeLayout and
 * attaches debounced click handlers that send ll_by_distance, ll_by_old, ll_by_new and rl_cancel
 * clicks to setByDistance, setByOld, setByNew and cancelClick. unbind clears only relativeLayout,
 * and the listeners remain on the views.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class CollectBrandSortDialog$$ViewBinder<T extends CollectBrandSortDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null if rl is missing, and the quoted text
    // names the field in the failure.
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.ll_by_distance, "method 'setByDistance'");
    // The debouncing listener ignores a click that follows another too closely, so one quick
    // double tap posts a single sort event.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setByDistance();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_by_old, "method 'setByOld'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setByOld();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_by_new, "method 'setByNew'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setByNew();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cancel, "method 'cancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cancelClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
  }
}
