/*
 * Binder for NotificationActivity: bind finds the required R.id.rg view, casts it and stores it in
 * radioGroup, and unbind sets that field back to null.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.rg, "field 'radioGroup'");
    }

    @Override
    public void unbind(T target) {
        target.radioGroup = null;
    }
}
