/*
 * Connects the branch detail header views to a BranchDetailActivity. bind finds each required view
 * in source, casts it into the matching field and attaches debouncing click listeners that call
 * the activity's handlers; unbind nulls the stored fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class BranchDetailActivity$$ViewBinder<T extends com.dranobex.chisha.ui.activity.BranchDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The tv_source view is both stored as tvSource and made a back button, so one view carries
    // the field and the tvBack handler.
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'tvBack'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'doCreate'");
    target.tvCreate = finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCreate();
      }
    });
    // iv_back gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; unbind does not touch the listeners set in bind.
    target.tvSource = null;
    target.tvTitle = null;
    target.tvCreate = null;
  }
}
