/*
 * Debounces typing in the search box. The countdown is cancelled before every change and restarted
 * after it, so it finishes only once typing pauses long enough. Meanwhile the create footer is
 * hidden for empty text and, when autoLoad is on, shows the text between create_head and
 * create_tail.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranobex.chisha.R;

class SearchTextWatcher implements TextWatcher {

    final BaseChooseRepoFragment fragment;

    SearchTextWatcher(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        fragment.countDownTimer.cancel();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment.etSearch.getText().toString().isEmpty()) {
            fragment.createFooterText.setVisibility(View.GONE);
        } else {
            // With autoLoad off, the footer keeps whatever visibility it had.
            if (fragment.autoLoad) {
                fragment.createFooterText.setVisibility(View.VISIBLE);
                fragment.createFooterText.setText(fragment.getString(R.string.create_head) + fragment.getSearchText() + fragment.getString(R.string.create_tail));
            }
        }
        fragment.countDownTimer.start();
    }
}
