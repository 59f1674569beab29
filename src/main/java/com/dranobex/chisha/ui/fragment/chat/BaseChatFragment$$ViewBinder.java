/*
 * Binds the BaseChatFragment's list view and root layout by resource id from the inflated view,
 * and Butter Knife fails the bind if either is missing. Unbind nulls both fields so the fragment
 * stops holding the views after teardown.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class BaseChatFragment$$ViewBinder<T extends BaseChatFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.rootView = null;
  }
}
