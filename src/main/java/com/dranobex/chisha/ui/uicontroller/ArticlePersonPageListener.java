/*
 * Debounced click listener that calls toPersonPage on the ArticleController it was built with, the
 * same action as ArticleAvatarListener, with repeat taps collapsed.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticlePersonPageListener extends DebouncingOnClickListener {
  final ArticleController$$ViewBinder binder;
  final ArticleController controller;

  ArticlePersonPageListener(ArticleController$$ViewBinder binder, ArticleController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override
  public void doClick(View view) {
    controller.toPersonPage();
  }
}
