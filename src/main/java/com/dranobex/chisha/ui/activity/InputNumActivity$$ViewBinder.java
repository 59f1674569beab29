/*
 * Binds InputNumActivity's etNum field to the et_num view for ButterKnife.bind, failing if the
 * layout lacks that id, and clears the field again in unbind.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dranobex.chisha.R;

public class InputNumActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.InputNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
  }

  @Override public void unbind(T target) {
    target.etNum = null;
  }
}
