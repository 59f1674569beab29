/*
 * Connects CameraActivity to its layout. Each id is looked up as a required view, cast to the
 * field's type and stored. Three views get debounced click listeners that call focusClick, backBtn
 * and takePhotoClick. unbind clears the stored view fields so they no longer point at the layout.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class CameraActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.CameraActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs the view; findRequiredView uses
    // it in its error when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.sv_camera, "field 'surfaceView' and method 'focusClick'");
    target.surfaceView = finder.castView(view, R.id.sv_camera, "field 'surfaceView'");
    // The surface view gets both a field and a click handler; the debouncing listener drops a
    // click that comes right after another.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.focusClick();
          }
        });
    view = finder.findRequiredView(source, R.id.tv_blank, "field 'blankTextView'");
    target.blankTextView = finder.castView(view, R.id.tv_blank, "field 'blankTextView'");
    view = finder.findRequiredView(source, R.id.reveal_layout, "field 'revealLayout'");
    target.revealLayout = finder.castView(view, R.id.reveal_layout, "field 'revealLayout'");
    view = finder.findRequiredView(source, R.id.view_focus_index, "field 'focusIndex'");
    // No cast here, because focusIndex is declared as a plain View.
    target.focusIndex = view;
    view = finder.findRequiredView(source, R.id.rl_photo_area, "field 'photoArea'");
    target.photoArea = finder.castView(view, R.id.rl_photo_area, "field 'photoArea'");
    view = finder.findRequiredView(source, R.id.rl_panel_take_photo, "field 'panelTakePhoto'");
    target.panelTakePhoto = finder.castView(view, R.id.rl_panel_take_photo, "field 'panelTakePhoto'");
    view = finder.findRequiredView(source, R.id.rl_camera_top, "field 'cameraTop'");
    target.cameraTop = finder.castView(view, R.id.rl_camera_top, "field 'cameraTop'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backBtn'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.backBtn();
          }
        });
    view = finder.findRequiredView(source, R.id.iv_take_photo, "method 'takePhotoClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.takePhotoClick();
          }
        });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.surfaceView = null;
    target.blankTextView = null;
    target.revealLayout = null;
    target.focusIndex = null;
    target.photoArea = null;
    target.panelTakePhoto = null;
    target.cameraTop = null;
  }
}
