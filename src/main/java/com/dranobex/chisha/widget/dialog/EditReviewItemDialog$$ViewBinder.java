/*
 * Connects EditReviewItemDialog to its layout. bind stores rl in relativeLayout and tv_delete in
 * tvIntent, then routes tv_delete clicks to eatByVender and rl_cancel clicks to cancelClick
 * through debounced listeners. unbind nulls both fields.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class EditReviewItemDialog$$ViewBinder<T extends EditReviewItemDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    // One lookup of tv_delete fills tvIntent and also receives the click handler, so both bindings
    // share the view.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvIntent' and method 'eatByVender'");
    target.tvIntent = finder.castView(view, R.id.tv_delete, "field 'tvIntent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.eatByVender();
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
    target.tvIntent = null;
  }
}
