/*
 * Connects a SetPriceDialog to its layout: relativeLayout and etPrice come from the rl and
 * et_price views, and click listeners go on tv_no_limited and tv_confirm. unbind clears the two
 * fields but leaves the listeners in place.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class SetPriceDialog$$ViewBinder<T extends SetPriceDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    // castView casts the found view to the field type, so et_price must be an EditText in the
    // layout.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_no_limited, "method 'setPriceWizoutLtd'");
    view.setOnClickListener(
      new SetPriceNoLimitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'setPrice'");
    view.setOnClickListener(
      new SetPriceConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
    target.etPrice = null;
  }
}
