/*
 * Reacts only to the search action. It hides the soft keyboard from the box's window, then runs
 * the fragment's search on the trimmed text.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search key hides the keyboard and searches the box's text at once.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final UniversalSearchFragment fragment;

    SearchEditorActionListener(UniversalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Blank text becomes null, so a search with no keyword runs. For example, "  " gives
            // null and " tea " gives "tea".
            fragment.search(fragment.getSearchText().trim().isEmpty() ? null : fragment.getSearchText().trim());
            // Returning true consumes the action, so the editor does no default handling.
            return true;
        }
        // Any other action is not handled here and falls back to the editor's default.
        return false;
    }
}
