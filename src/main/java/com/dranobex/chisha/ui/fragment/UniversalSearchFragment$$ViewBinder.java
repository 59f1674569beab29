/*
 * Attaches the views of UniversalSearchFragment's layout to that fragment's fields and routes its
 * button clicks to the fragment's handler methods. bind looks each view up by id as a required
 * view, casts it to the field's type and stores it on the target. Clicks on the cancel text and on
 * the four radio buttons go through DebouncingOnClickListener to ivBack, searchBrand, searchList,
 * searchUser and searchTag. unbind sets each of the nine fields that bind filled back to null.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class UniversalSearchFragment$$ViewBinder<T extends UniversalSearchFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field and method that need this view, so a missing id produces
    // an error that says what could not be bound.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'ivBack'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so one quick double tap cannot run ivBack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ivBack();
        }
      });
    view = finder.findRequiredView(source, R.id.div, "field 'div'");
    // No cast here, because the field is declared as a plain View.
    target.div = view;
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb_brand, "field 'rbBrand' and method 'searchBrand'");
    target.rbBrand = finder.castView(view, R.id.rb_brand, "field 'rbBrand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_list, "field 'rbList' and method 'searchList'");
    target.rbList = finder.castView(view, R.id.rb_list, "field 'rbList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchList();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_user, "field 'rbUser' and method 'searchUser'");
    target.rbUser = finder.castView(view, R.id.rb_user, "field 'rbUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchUser();
        }
      });
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // rb_tag gets a click handler only; the fragment keeps no field for this button, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rb_tag, "method 'searchTag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchTag();
        }
      });
  }

  /**
   * Clears every view field so the fragment no longer refers to views from the layout it has
   * finished with.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.proBar = null;
    target.tvCancel = null;
    target.div = null;
    target.rg = null;
    target.rbBrand = null;
    target.rbList = null;
    target.rbUser = null;
    target.listView = null;
  }
}
