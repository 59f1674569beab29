/*
 * A ButterKnife binder for GalleryActivityNew. bind looks up the four required views by id,
 * assigns them to the activity's fields and attaches the click listeners for the Complete and
 * Photograph views; unbind clears those fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class GalleryActivityNew$$ViewBinder<T extends GalleryActivityNew> implements ViewBinder<T> {
    @Override 
    public void bind(final Finder finder, final T target, Object source) {
        target.gvGallery = finder.castView((View) finder.findRequiredView(source, R.id.gv_gallery, "field 'gvGallery'"), R.id.gv_gallery, "field 'gvGallery'");
        target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        View view;
        // A single lookup serves both the field and the click handler, and its description string
        // names both for the failure message.
        view = (View) finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'selectionCompleted'");
        target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
        // CompleteClickListener receives this binder and the activity.
        view.setOnClickListener(new CompleteClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_photograph, "field 'tvPhotograph' and method 'takePhotoClick'");
        target.tvPhotograph = finder.castView(view, R.id.tv_photograph, "field 'tvPhotograph'");
        // PhotographClickListener is wired the same way, for the photograph view.
        view.setOnClickListener(new PhotographClickListener(this, target));
    }

    @Override 
    public void unbind(T target) {
        // Only the four field references are cleared here.
        target.gvGallery = null;
        target.tvNumber = null;
        target.tvComplete = null;
        target.tvPhotograph = null;
    }
}
