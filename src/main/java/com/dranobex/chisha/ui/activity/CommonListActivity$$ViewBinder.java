/*
 * Binds CommonListActivity's header and list views and hooks ll_back to doBack. Every lookup is
 * required, so a subclass's layout must contain all these ids or bind fails.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

/**
 * T is bounded by the raw CommonListActivity type, so one binder serves every subclass whatever
 * its item type.
 */
public class CommonListActivity$$ViewBinder<T extends CommonListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Debounced, so rapid repeated taps on back call doBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack();
      }
    });
    target.tvSource = finder.castView((View) finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'"), R.id.tv_source, "field 'tvSource'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'"), R.id.tv_actionbar_title, "field 'tvTitle'");
    // The view with the ll_left id is cast to a TextView here, to match the field's type.
    target.tvActionBarRight = finder.castView((View) finder.findRequiredView(source, R.id.ll_left, "field 'tvActionBarRight'"), R.id.ll_left, "field 'tvActionBarRight'");
    target.ivAvctionbarRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_find_search, "field 'ivAvctionbarRight'"), R.id.iv_find_search, "field 'ivAvctionbarRight'");
    target.lv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears the view fields; the ll_back click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvActionBarRight = null;
    target.ivAvctionbarRight = null;
    target.lv = null;
    target.refreshLayout = null;
  }
}
