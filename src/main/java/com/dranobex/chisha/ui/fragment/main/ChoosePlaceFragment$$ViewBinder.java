/*
 * Connects the header views of a ChoosePlaceFragment to its fields and click methods. bind finds
 * each view by id in the source and casts it into a field where one exists. Five views get
 * debounced listeners that call the fragment's handlers. unbind clears the six view fields.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranobex.chisha.R;

public class ChoosePlaceFragment$$ViewBinder<T extends ChoosePlaceFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The location icon and the city name each open the city picker through their own handler.
        view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'ivChangeCity'");
        target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
        // Debouncing drops a second tap that arrives before the first is handled, so the picker is
        // not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivChangeCity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'tvChangeCity'");
        target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvChangeCity();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'tvBack'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_hint_tag, "field 'tvSearchHint'");
        target.tvSearchHint = finder.castView(view, R.id.tv_hint_tag, "field 'tvSearchHint'");
        // The search area is only a click target, so it has no field and unbind leaves it alone.
        view = finder.findRequiredView(source, R.id.rl_search, "method 'doSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSearch();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are released; the listeners stay on the views until those views
        // are discarded.
        target.ivLocation = null;
        target.tvCityName = null;
        target.ivBack = null;
        target.tvSource = null;
        target.tvTitle = null;
        target.tvSearchHint = null;
    }
}
