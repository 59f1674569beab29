/*
 * Handles the keyboard search key. It hides the soft keyboard, shows progress and runs the
 * fragment's loadRepos at once, without waiting for the typing countdown.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final BaseChooseRepoFragment fragment;

    SearchEditorActionListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) fragment.etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.proBar.setVisibility(View.VISIBLE);
            fragment.loadRepos();
            // Returning true consumes the search action. Any other action returns false, so the
            // default editor handling still runs.
            handled = true;
        }
        return handled;
    }
}
