/*
 * Connects the views of a BaseChooseCityFragment layout to the fragment's fields and click
 * methods. bind looks up each view by id in the source, casts it into the matching field, and
 * attaches debounced click listeners that call the fragment's package-visible handlers. unbind
 * clears the same eleven fields. The type parameter lets any subclass of BaseChooseCityFragment
 * reuse this binder.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

public class BaseChooseCityFragment$$ViewBinder<T extends BaseChooseCityFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Reused for each lookup. After a lookup, the same reference either gets cast into a field
        // or receives a listener.
        View view;
        // findRequiredView fails with an exception naming the given description when the id is
        // absent, so a layout missing any of these views stops binding at that point.
        view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_actionbar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.rl_search, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
        target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
        view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose'");
        target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
        view = finder.findRequiredView(source, R.id.lv_choose_restaurant, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_choose_restaurant, "field 'listView'");
        // tv_solve is bound both as a field and as a click target, so the one lookup serves both.
        view = finder.findRequiredView(source, R.id.tv_solve, "field 'tvSolve' and method 'solveWayClick'");
        target.tvSolve = finder.castView(view, R.id.tv_solve, "field 'tvSolve'");
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been handled, so a quick double tap calls solveWayClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.solveWayClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.ll_hide_bar, "field 'hideBar'");
        target.hideBar = finder.castView(view, R.id.ll_hide_bar, "field 'hideBar'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancleCreate'");
        target.cancleCreate = finder.castView(view, R.id.tv_cancel, "field 'cancleCreate'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'create'");
        target.create = finder.castView(view, R.id.tv_sure, "field 'create'");
        // iv_back and tv_source have click handlers but no field, which is why unbind does not
        // touch them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_source, "method 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. The click listeners stay on the views, which are released along
        // with the fragment's view hierarchy.
        target.tvTitle = null;
        target.searchLayout = null;
        target.etSearch = null;
        target.proBar = null;
        target.tvChoose = null;
        target.listView = null;
        target.tvSolve = null;
        target.mapView = null;
        target.hideBar = null;
        target.cancleCreate = null;
        target.create = null;
    }
}
