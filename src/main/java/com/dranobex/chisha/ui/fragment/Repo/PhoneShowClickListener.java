package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

/**
 * Set on the phone row of a branch being edited once it has a number: a tap asks for the number
 * again, with the dialog of the edit mode.
 */
class PhoneShowClickListener implements View.OnClickListener {
    final BranchDetailFragment fragment;

    PhoneShowClickListener(BranchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setPhone();
    }
}
