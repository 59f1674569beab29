/*
 * Wires a FilterFragment to its layout. bind looks up each required view in source and stores the
 * two labels in the fragment's fields. It then attaches click listeners, each built from this
 * binder and the target, to the three clickable views. unbind clears only the two label fields and
 * leaves the listeners on their views. findRequiredView fails when an id is absent from source.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class FilterFragment$$ViewBinder<T extends FilterFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
    target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
    view = finder.findRequiredView(source, R.id.tv_order_by, "field 'tvOrderBy'");
    target.tvOrderBy = finder.castView(view, R.id.tv_order_by, "field 'tvOrderBy'");
    view = finder.findRequiredView(source, R.id.ll_average, "method 'setAverage'");
    view.setOnClickListener(
      new AverageClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.ll_order_by, "method 'setOrderBy'");
    view.setOnClickListener(
      new OrderByClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'clear'");
    view.setOnClickListener(
      new ClearClickListener(this, target)
    );
  }
  @Override public void unbind(T target) {
    target.tvAverage = null;
    target.tvOrderBy = null;
  }
}
