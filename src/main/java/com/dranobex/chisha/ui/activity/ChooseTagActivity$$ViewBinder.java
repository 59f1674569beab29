/*
 * Fills the five view fields of ChooseTagActivity by resource id from the given source, and sets
 * them back to null on unbind. Each lookup goes through findRequiredView, which fails with the
 * quoted field description if the id is absent. castView then checks the found view against the
 * field's type.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class ChooseTagActivity$$ViewBinder<T extends ChooseTagActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    target.editText = (android.widget.EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'editText'"), R.id.et_search, "field 'editText'");
    target.progressBar = (com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.proBar, "field 'progressBar'"), R.id.proBar, "field 'progressBar'");
    target.horizontalScrollView = (android.widget.HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsv, "field 'horizontalScrollView'"), R.id.hsv, "field 'horizontalScrollView'");
    target.tagContainer = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'tagContainer'"), R.id.ll, "field 'tagContainer'");
    target.listView = (android.widget.ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_scene, "field 'listView'"), R.id.lv_scene, "field 'listView'");
  }

  /**
   * After this the fields are null, so the activity's code must not touch these views again until
   * they are bound once more.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.progressBar = null;
    target.horizontalScrollView = null;
    target.tagContainer = null;
    target.listView = null;
  }
}
