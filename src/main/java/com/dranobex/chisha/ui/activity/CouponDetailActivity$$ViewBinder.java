/*
 * Binds CouponDetailActivity's card, rules list, cash panel and two sections, and routes
 * btn_use_card clicks to useCard. All lookups are required, so the layout must contain every id.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.cardView = finder.castView((View) finder.findRequiredView(source, R.id.city_card, "field 'cardView'"), R.id.city_card, "field 'cardView'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'listView'"), R.id.lv, "field 'listView'");
    target.cashPanel = finder.castView((View) finder.findRequiredView(source, R.id.ll_cash, "field 'cashPanel'"), R.id.ll_cash, "field 'cashPanel'");
    target.repoSection = finder.castView((View) finder.findRequiredView(source, R.id.sec_nearby_repo, "field 'repoSection'"), R.id.sec_nearby_repo, "field 'repoSection'");
    target.holderSection = finder.castView((View) finder.findRequiredView(source, R.id.sec_card_holder, "field 'holderSection'"), R.id.sec_card_holder, "field 'holderSection'");
    // btn_use_card has no field; it is looked up only to attach the debounced click that starts a
    // scan.
    view = finder.findRequiredView(source, R.id.btn_use_card, "method 'useCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.useCard();
      }
    });
  }

  /**
   * The fields are set to null; the button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.cardView = null;
    target.listView = null;
    target.cashPanel = null;
    target.repoSection = null;
    target.holderSection = null;
  }
}
