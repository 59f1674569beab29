/*
 * Click handler that calls the fragment's onLoadStart. On the map screen this enters address mode;
 * on the list-only screen it creates a repo from the typed text.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

class CustomRepoClickListener implements View.OnClickListener {


    final BaseChooseRepoFragment fragment;

    CustomRepoClickListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoadStart();
    }
}
