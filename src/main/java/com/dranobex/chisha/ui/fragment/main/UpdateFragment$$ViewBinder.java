/*
 * ButterKnife binder for UpdateFragment: bind looks up each required view in source by id, casts
 * it into the matching field, and puts a click listener on the search row. unbind sets the six
 * view fields back to null, which UpdateFragment triggers from onDestroyView.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

public class UpdateFragment$$ViewBinder<T extends UpdateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every view here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar1, "field 'civUserAvatar1'");
    target.civUserAvatar1 = finder.castView(view, R.id.civ_user_avatar1, "field 'civUserAvatar1'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar2, "field 'civUserAvatar2'");
    target.civUserAvatar2 = finder.castView(view, R.id.civ_user_avatar2, "field 'civUserAvatar2'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar3, "field 'civUserAvatar3'");
    target.civUserAvatar3 = finder.castView(view, R.id.civ_user_avatar3, "field 'civUserAvatar3'");
    view = finder.findRequiredView(source, R.id.ll_user_container, "field 'llUserContainer'");
    target.llUserContainer = finder.castView(view, R.id.ll_user_container, "field 'llUserContainer'");
    // The search row is not stored in a field; only its listener is set, tied to the method named
    // in the description, and unbind leaves that listener in place.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'recUserClick'");
    view.setOnClickListener(
      new RecUserClickListener(this, target)
    );
  }

  /**
   * Only fields are cleared; no listener set in bind is removed.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.refreshLayout = null;
    target.civUserAvatar1 = null;
    target.civUserAvatar2 = null;
    target.civUserAvatar3 = null;
    target.llUserContainer = null;
  }

}
