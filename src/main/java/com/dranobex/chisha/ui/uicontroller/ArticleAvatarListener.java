/*
 * Debounced click listener that calls toPersonPage on the ArticleController it was built with, so
 * the base class collapses rapid repeat taps into one.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleAvatarListener extends DebouncingOnClickListener {
  final ArticleController$$ViewBinder binder;
  final ArticleController controller;

  ArticleAvatarListener(ArticleController$$ViewBinder binder, ArticleController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override
  public void doClick(View view) {
    controller.toPersonPage();
  }
}
