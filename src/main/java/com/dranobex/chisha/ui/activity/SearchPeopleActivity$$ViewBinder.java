/*
 * Fills the etSearch, proBar and lvSearchPeople fields from the layout on ButterKnife.bind, each
 * through findRequiredView, which fails on a missing id, and a cast to its declared type, and
 * nulls all three on unbind.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.chisha.widget.listview.LMListView;

public class SearchPeopleActivity$$ViewBinder<T extends SearchPeopleActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookup order differs from field declaration order, which does not matter because each lookup
   * stands alone.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = (CircleProgressBar) finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.lv_search_people, "field 'lvSearchPeople'");
    target.lvSearchPeople = (LMListView) finder.castView(view, R.id.lv_search_people, "field 'lvSearchPeople'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.proBar = null;
    target.lvSearchPeople = null;
  }
}
