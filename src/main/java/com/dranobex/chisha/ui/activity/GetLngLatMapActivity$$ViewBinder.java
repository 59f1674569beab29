/*
 * Connects GetLngLatMapActivity's annotated fields and click methods to the inflated views. Each
 * id is looked up as a required view, where the string names the field or method in the failure
 * message, and then cast into the field. The locate, search and confirm views get debouncing click
 * listeners that call myLocation, search and confirm. unbind nulls only the three view fields and
 * leaves the click listeners on their views.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class GetLngLatMapActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.GetLngLatMapActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_fixed, "field 'ivFixedMark'");
    target.ivFixedMark = finder.castView(view, R.id.iv_fixed, "field 'ivFixedMark'");
    view = finder.findRequiredView(source, R.id.iv_fixed_blue, "field 'ivFixedMarkBlue'");
    target.ivFixedMarkBlue = finder.castView(view, R.id.iv_fixed_blue, "field 'ivFixedMarkBlue'");
    view = finder.findRequiredView(source, R.id.iv_my_location, "method 'myLocation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'search'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the bound fields are cleared; the activity's ButterKnife.unbind in onDestroy leads
    // here.
    target.mapView = null;
    target.ivFixedMark = null;
    target.ivFixedMarkBlue = null;
  }
}
