/*
 * Connects an OccupyNewDialog to its layout: the rl container and the tv_occuoy_msg text view fill
 * relativeLayout and tvMsg, and the iv_cancel view gets a click listener. unbind clears both
 * fields.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class OccupyNewDialog$$ViewBinder<T extends OccupyNewDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    // If this id is absent, findRequiredView throws with the quoted description in the message.
    view = finder.findRequiredView(source, R.id.tv_occuoy_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_occuoy_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    view.setOnClickListener(
      new OccupyCancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
    target.tvMsg = null;
  }
}
