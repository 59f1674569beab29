/*
 * ButterKnife view binder for SettingActivity. bind looks up each required view in source, casts
 * it into the activity's package-visible fields, and attaches debouncing click listeners that
 * forward to clearCache and logoutClick. The description strings let findRequiredView report a
 * missing id by field or method name. unbind nulls only the three fields; the click listeners stay
 * on their views.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; for the two click targets it is only needed
    // long enough to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.sc_enhance_picture, "field 'scEnhancePicture'");
    target.scEnhancePicture = finder.castView(view, R.id.sc_enhance_picture, "field 'scEnhancePicture'");
    view = finder.findRequiredView(source, R.id.sc_save_picture, "field 'scSavePicture'");
    target.scSavePicture = finder.castView(view, R.id.sc_save_picture, "field 'scSavePicture'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.tv_cache_size, "field 'cacheSize'");
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'clearCache'");
    // DebouncingOnClickListener is ButterKnife's wrapper that drops rapid repeated clicks before
    // calling doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearCache();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'logoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.logoutClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.scEnhancePicture = null;
    target.scSavePicture = null;
    target.cacheSize = null;
  }
}
