/*
 * Forwards each click on the bound view to ExtraInfoFragment.removeTagClick(), using Butter
 * Knife's debouncing click base; the clicked view argument is not used.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveTagClickListener extends DebouncingOnClickListener {
    final ExtraInfoFragment$$ViewBinder binder;
    final ExtraInfoFragment fragment;

    RemoveTagClickListener(ExtraInfoFragment$$ViewBinder binder, ExtraInfoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.removeTagClick();
    }
}
