/*
 * Click handler for an ArticleController that passes each click ButterKnife's debouncing lets
 * through to the controller's click method.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleClickListener extends DebouncingOnClickListener {
    final ArticleController$$ViewBinder viewBinder;
    final ArticleController controller;

    ArticleClickListener(final ArticleController$$ViewBinder viewBinder, final ArticleController controller) {
        this.viewBinder = viewBinder;
        this.controller = controller;
    }

    @Override
    public void doClick(View v) {
        // A click that comes before the base class re-enables clicks is dropped and never reaches
        // this method.
        controller.click();
    }
}
