/*
 * Wires the fragment's two action texts after the base binder runs: tv_cancel calls cancle and
 * tv_sure calls create. Each goes through ButterKnife's debouncing listener, so taps in quick
 * succession fire once. findRequiredView fails with the given description if a view is missing.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dranobex.chisha.R;

public class MapRepoFragment$$ViewBinder<T extends com.dranobex.chisha.ui.fragment.choose_repo.MapRepoFragment> extends com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment$$ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancle'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View clicked
                ) {
                    target.cancle();
                }
            });
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'create'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View clicked
                ) {
                    target.create();
                }
            });
    }

    /**
     * No fields are bound here, so unbinding only needs the base class.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
