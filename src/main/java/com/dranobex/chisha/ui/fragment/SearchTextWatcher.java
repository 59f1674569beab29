package com.dranobex.chisha.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clearing the search box searches again with no keyword, so the list shows everything; text
 * that is not empty is searched by the fragment itself.
 */
class SearchTextWatcher implements TextWatcher {
    final UniversalSearchFragment fragment;

    SearchTextWatcher(UniversalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.keyword = s.toString().trim().isEmpty() ? null : s.toString().trim();
        if (fragment.keyword == null) {
            fragment.search(null);
        }
    }
}
