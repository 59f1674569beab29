/*
 * Connects a SetSortDialog to its layout: relativeLayout gets the rl container, and four click
 * listeners go on ll_by_good, ll_by_bad, ll_by_new and rl_cancel. unbind clears only the field.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class SetSortDialog$$ViewBinder<T extends SetSortDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    // Each findRequiredView throws, naming the quoted method, when its id is absent, so all four
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_by_good, "method 'setByGood'");
    view.setOnClickListener(
      new SetSortGoodClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_by_bad, "method 'setByBad'");
    view.setOnClickListener(
      new SetSortBadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_by_new, "method 'setByNew'");
    view.setOnClickListener(
      new SetSortNewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_cancel, "method 'cancelClick'");
    view.setOnClickListener(
      new SetSortCancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
  }
}
