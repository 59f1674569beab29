/*
 * ButterKnife binder for GalleryPreviewActivity. bind assigns the pager, complete button and
 * counter to the target's fields and wires the complete button's click listener; unbind clears the
 * fields. A missing ID makes findRequiredView throw, naming the quoted field.
 */
package com.dranobex.chisha.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class GalleryPreviewActivity$$ViewBinder<T extends GalleryPreviewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'selectionCompleted'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    // The listener gets this binder and the target, for the selectionCompleted handler named
    // above.
    view.setOnClickListener(
      new GalleryPreviewCompleteClickListener(this, target)
      );
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.vp = null;
    target.tvComplete = null;
    target.tvNumber = null;
  }
}
