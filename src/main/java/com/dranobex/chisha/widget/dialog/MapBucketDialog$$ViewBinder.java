/*
 * Fills MapBucketDialog's progressBar, listView and relativeLayout from the map bucket layout, and
 * attaches a debounced listener on tv_cancel for the cancle method. The cancel view is not kept as
 * a field, so unbind clears only the three stored views.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

// Generated code from Butter Knife. Do not modify!
public class MapBucketDialog$$ViewBinder<T extends MapBucketDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids: proBar goes into progressBar and lv_food_list into
    // listView.
    view = finder.findRequiredView(source, R.id.proBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.proBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.lv_food_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_food_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancle'");
    view.setOnClickListener(new MapBucketCancelListener(this, target));
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.listView = null;
    target.relativeLayout = null;
  }
}
