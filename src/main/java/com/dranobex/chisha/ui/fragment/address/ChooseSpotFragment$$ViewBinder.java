/*
 * ButterKnife binder for ChooseSpotFragment. The base binder first binds the inherited views, and
 * then tv_cancel and tv_sure get debounced listeners that call cancle and sure. findRequiredView
 * fails when either view is missing from the layout, and unbind only delegates to the base binder.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment$$ViewBinder;

public class ChooseSpotFragment$$ViewBinder<T extends ChooseSpotFragment> extends BaseChooseRepoFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancle'");
    view.setOnClickListener(
      new CancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    view.setOnClickListener(
      new SureClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
