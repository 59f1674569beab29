/*
 * Connects a RemoveTagDialog to its layout: relativeLayout gets the rl container, and tvIntent
 * gets the tv_delete text view. tv_delete also gets a click listener, rl_cancel gets another, and
 * unbind clears both fields.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class RemoveTagDialog$$ViewBinder<T extends RemoveTagDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    // One lookup serves both the tvIntent field and the click listener, so the same view is shown
    // as a field and is also the clicked view.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvIntent' and method 'eatByVender'");
    target.tvIntent = finder.castView(view, R.id.tv_delete, "field 'tvIntent'");
    view.setOnClickListener(
      new RemoveTagClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_cancel, "method 'cancelClick'");
    view.setOnClickListener(
      new RemoveCancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
    target.tvIntent = null;
  }
}
