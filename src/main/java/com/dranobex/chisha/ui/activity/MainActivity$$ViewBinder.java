/*
 * Connects MainActivity's ButterKnife annotations to its layout. For each id it finds a required
 * view and casts it into the matching target field. It also attaches debouncing click listeners
 * that call phographClick and toNotifyClick. unbind nulls the view fields again.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.R;

public class MainActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_delicacy_message, "field 'delicacyMessage'");
    target.delicacyMessage = finder.castView(view, R.id.tv_delicacy_message, "field 'delicacyMessage'");
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'notificationMessage'");
    target.notificationMessage = finder.castView(view, R.id.tv_notification, "field 'notificationMessage'");
    view = finder.findRequiredView(source, R.id.rg, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg, "field 'radioGroup'");
    // The photo button serves both as a field and as the source of phographClick.
    view = finder.findRequiredView(source, R.id.btn_photograph, "field 'btnPhotograph' and method 'phographClick'");
    target.btnPhotograph = finder.castView(view, R.id.btn_photograph, "field 'btnPhotograph'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.phographClick();
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // rb_delicacy is bound only for its click listener; it has no field.
    view = finder.findRequiredView(source, R.id.rb_delicacy, "method 'toNotifyClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toNotifyClick();
        }
      });
  }

  /**
   * Only fields are cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.delicacyMessage = null;
    target.notificationMessage = null;
    target.radioGroup = null;
    target.btnPhotograph = null;
    target.container = null;
  }
}
