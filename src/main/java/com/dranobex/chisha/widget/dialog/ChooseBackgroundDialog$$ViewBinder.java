/*
 * Wires ChooseBackgroundDialog to its inflated layout. bind stores the rl view in relativeLayout
 * and attaches debounced click handlers that call changeBg and cancelClick. unbind clears the
 * field again, while the click listeners stay on their views.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ChooseBackgroundDialog$$ViewBinder<T extends ChooseBackgroundDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the member in that failure.
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.ll_change_bg, "method 'changeBg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changeBg();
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
