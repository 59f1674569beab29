/*
 * Touching the search box asks the InputMethodManager to show the keyboard for the fragment's
 * etSearch, with no flags.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard when the search box is touched, without using the event.
 */
class SearchTouchListener implements View.OnTouchListener {
    final UniversalSearchFragment fragment;

    SearchTouchListener(UniversalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(fragment.etSearch, 0);
        // Returning false leaves the touch unconsumed, so the box still takes focus and places its
        // cursor.
        return false;
    }
}
