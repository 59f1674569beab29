/*
 * Hides the keyboard as soon as the search results list starts to move.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Scrolling the results hides the keyboard, so that more of them show.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final UniversalSearchFragment fragment;

    ListScrollListener(UniversalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both touch scrolling and flinging count; only reaching idle leaves the keyboard as it
        // is.
        if (scrollState != SCROLL_STATE_IDLE) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Position changes during a scroll need no handling; only the state change matters here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
