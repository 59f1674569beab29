/*
 * Connects a SplashDialog to its layout: rl and ivUrl come from the rl and iv_web views. iv_web
 * also gets a click listener, tv_close gets one too, and unbind clears both fields.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class SplashDialog$$ViewBinder<T extends SplashDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    // The iv_web view serves both as the ivUrl field and as a click target.
    view = finder.findRequiredView(source, R.id.iv_web, "field 'ivUrl' and method 'toWeb'");
    target.ivUrl = finder.castView(view, R.id.iv_web, "field 'ivUrl'");
    view.setOnClickListener(
      new SplashWebClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_close, "method 'closeSplash'");
    view.setOnClickListener(
      new SplashCloseClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.rl = null;
    target.ivUrl = null;
  }
}
