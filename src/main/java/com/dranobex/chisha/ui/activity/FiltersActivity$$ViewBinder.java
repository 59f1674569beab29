/*
 * Butter Knife binder for FiltersActivity. bind finds the image strip, the clip layout and the
 * filter strip by id in source, casts each one to its field's type and assigns it to the target; a
 * missing id makes findRequiredView fail with the named field. unbind sets all three fields back
 * to null.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class FiltersActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.FiltersActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hlv_preview_images, "field 'hlvPreviewImages'");
    target.hlvPreviewImages = finder.castView(view, R.id.hlv_preview_images, "field 'hlvPreviewImages'");
    view = finder.findRequiredView(source, R.id.cil, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.cil, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.hlv_preview_filter, "field 'hlvPreviewFilter'");
    target.hlvPreviewFilter = finder.castView(view, R.id.hlv_preview_filter, "field 'hlvPreviewFilter'");
  }

  @Override public void unbind(T target) {
    target.hlvPreviewImages = null;
    target.imageLayout = null;
    target.hlvPreviewFilter = null;
  }
}
