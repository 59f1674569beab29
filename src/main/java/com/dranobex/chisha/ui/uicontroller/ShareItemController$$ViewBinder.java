/*
 * Binds a ShareItemController to its item view: it stores the share card in the target's field and
 * routes clicks on the card and on the repo-name text to toSharePage and toBrandPage. unbind
 * clears only the stored field.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ShareItemController$$ViewBinder<T extends ShareItemController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, so both ids must exist in the item
        // layout.
        view = finder.findRequiredView(source, R.id.share_card, "field 'shareCardView' and method 'toSharePage'");
        target.shareCardView = finder.castView(view, R.id.share_card, "field 'shareCardView'");
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toSharePage();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_repo_name, "method 'toBrandPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toBrandPage();
            }
        });
    }

    @Override public void unbind(T target) {
        target.shareCardView = null;
    }
}
