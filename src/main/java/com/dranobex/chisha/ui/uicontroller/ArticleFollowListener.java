/*
 * Debounced click listener that calls follow() on the ArticleController it was built with, so the
 * base class collapses rapid repeat taps into one.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleFollowListener extends DebouncingOnClickListener {
  final ArticleController$$ViewBinder binder;
  final ArticleController controller;

  ArticleFollowListener(ArticleController$$ViewBinder binder, ArticleController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override
  public void doClick(View view) {
    controller.follow();
  }
}
