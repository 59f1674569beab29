/*
 * ButterKnife binder for GalleryActivity. bind looks up the four annotated views in source,
 * assigns them to the target's fields and attaches click listeners to the complete and photograph
 * buttons; unbind clears those fields. findRequiredView throws, naming the quoted field, when an
 * ID is absent from the layout.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_gallery, "field 'gvGallery'");
    target.gvGallery = finder.castView(view, R.id.gv_gallery, "field 'gvGallery'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'selectionCompleted'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    // The listener gets both this binder and the target, for the selectionCompleted handler named
    // in the description string.
    view.setOnClickListener(
      new GalleryCompleteClickListener(this, target)
      );
    view = finder.findRequiredView(source, R.id.tv_photograph, "field 'tvPhotograph' and method 'takePhotoClick'");
    target.tvPhotograph = finder.castView(view, R.id.tv_photograph, "field 'tvPhotograph'");
    view.setOnClickListener(
      new GalleryTakePhotoClickListener(this, target)
      );
  }

  /**
   * Drops the activity's view references; listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.gvGallery = null;
    target.tvNumber = null;
    target.tvComplete = null;
    target.tvPhotograph = null;
  }
}
