/*
 * Binds PersonShareFragment's refreshLayout field to the view with id refreshLayout.
 * findRequiredView throws if that view is missing from the source. unbind sets the field back to
 * null.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class PersonShareFragment$$ViewBinder<T extends PersonShareFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.refreshLayout = null;
    }
}
