/*
 * Connects a FilterOrderByDialog to its inflated layout. bind looks up the rl container for the
 * relativeLayout field and attaches click listeners to the ll_new, ll_eva and rl_cancel views.
 * unbind clears the field afterwards.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class FilterOrderByDialog$$ViewBinder<T extends FilterOrderByDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description goes
    // into the message. A layout missing any of these ids therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.ll_new, "method 'setNew'");
    view.setOnClickListener(
      new SetNewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_eva, "method 'setByEva'");
    view.setOnClickListener(
      new SetByEvaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_cancel, "method 'cancelClick'");
    view.setOnClickListener(
      new CancelClickListener(this, target));
  }

  /**
   * Only the field is reset here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.relativeLayout = null;
  }
}
