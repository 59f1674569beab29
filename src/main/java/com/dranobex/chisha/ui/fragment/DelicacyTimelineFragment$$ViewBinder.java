/*
 * Wires the lv list and refreshLayout from the inflated layout into DelicacyTimelineFragment's
 * fields. ButterKnife's findRequiredView fails when a required view id is absent. unbind nulls
 * both fields so the fragment no longer holds those views.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

public class DelicacyTimelineFragment$$ViewBinder<T extends com.dranobex.chisha.ui.fragment.DelicacyTimelineFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
    }
}
