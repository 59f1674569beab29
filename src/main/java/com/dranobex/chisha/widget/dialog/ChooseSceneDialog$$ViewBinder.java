/*
 * Connects ChooseSceneDialog to its layout. bind stores the rl view in relativeLayout and sets
 * debounced click handlers that send tv_eat_outside, tv_home_made, tv_by_vender and rl_cancel
 * clicks to eatOutside, eatHomeMade, eatByVender and cancelClick. unbind clears only
 * relativeLayout.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ChooseSceneDialog$$ViewBinder<T extends ChooseSceneDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails rather than yielding null when the id is missing, and the quoted text
    // names the field or method in the failure.
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_eat_outside, "method 'eatOutside'");
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.eatOutside();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_made, "method 'eatHomeMade'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.eatHomeMade();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_by_vender, "method 'eatByVender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.eatByVender();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cancel, "method 'cancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cancelClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
  }
}
