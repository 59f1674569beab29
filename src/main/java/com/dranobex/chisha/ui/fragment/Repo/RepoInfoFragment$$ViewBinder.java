/*
 * Binds the fragment's refreshLayout field to the view with id refreshLayout inside the given
 * source, through findRequiredView, and sets the field back to null on unbind so the fragment no
 * longer holds that view.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import com.dranobex.chisha.R;

public class RepoInfoFragment$$ViewBinder<T extends com.dranobex.chisha.ui.fragment.Repo.RepoInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.refreshLayout = null;
    }
}
