/*
 * Abstract base for pages that search and pick a city, with a title bar, search box, progress bar,
 * list, map and confirm bar. onCreateView inflates one shared layout and binds its views.
 * onActivityCreated then runs setup in a fixed order: views and icons, then the list footer, then
 * the subclass's loadData, and finally the input listeners. Subclasses supply loadData and may
 * override the empty hooks for item clicks, search text, search actions and the create and solve
 * buttons. The shared address list is public so code outside the class can fill it.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.CityListAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.country.BaseAddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建与选择城市页面的基类
 */
public abstract class BaseChooseCityFragment<T> extends BaseFragment {

    @Bind(R.id.tv_actionbar_title)
    protected TextView tvTitle;
    @Bind(R.id.rl_search)
    protected RelativeLayout searchLayout;
    @Bind(R.id.et_search)
    protected EditText etSearch;
    @Bind(R.id.proBar)
    public CircleProgressBar proBar;
    @Bind(R.id.tv_choose)
    protected TextView tvChoose;
    @Bind(R.id.lv_choose_restaurant)
    public ListView listView;
    @Bind(R.id.tv_solve)
    protected TextView tvSolve;
    @Bind(R.id.mapView)
    protected MapView mapView;
    @Bind(R.id.ll_hide_bar)
    protected RelativeLayout hideBar;
    @Bind(R.id.tv_cancel)
    protected TextView cancleCreate;
    @Bind(R.id.tv_sure)
    protected TextView create;


    protected boolean flag = true;

    protected Drawable alertIcon;
    protected Drawable greyIcon;

    TextView createButton;
    CityListAdapter cityAdapter;
    ProgressCountDown countDown;

    public List<BaseAddressModel> addresses = new ArrayList<>();

    AlertDialog.Builder dialogBuilder;

    final String TAG = "===BaseChooseCityFragment===";

    @OnClick(R.id.iv_back)
    void ivBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_source)
    void tvBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_solve)
    void solveWayClick() {
        onSolveWayClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_repo, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. initFooter needs listView, which was bound in onCreateView, and
        // bindListeners needs createButton, which is only set in initFooter.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initFooter();
        loadData();
        bindListeners();
    }

    private void initViews() {
        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        // Built once here so later code works with this single instance tied to this fragment.
        countDown = new ProgressCountDown(this, 1000L, 500L);
        dialogBuilder = new AlertDialog.Builder(getActivity());
        loadIcons();
    }

    private void loadIcons() {
        alertIcon = getResources().getDrawable(R.mipmap.ic_loc_alert);
        assert alertIcon != null;
        // Bounds are set to the drawable's minimum size, because a drawable with empty bounds
        // draws nothing wherever the caller does not size it.
        alertIcon.setBounds(0, 0, alertIcon.getMinimumWidth(), alertIcon.getMinimumHeight());
        greyIcon = getResources().getDrawable(R.mipmap.ic_loc_grey);
        assert greyIcon != null;
        greyIcon.setBounds(0, 0, greyIcon.getMinimumWidth(), greyIcon.getMinimumHeight());
    }


    private void initFooter() {
        // Inflated with no parent because ListView supplies the layout parameters when the view is
        // added as a footer.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_create_footer, null);
        createButton = (TextView) footerView.findViewById(R.id.tv_create);
        // The create button starts hidden; some other code has to make it visible.
        createButton.setVisibility(View.GONE);
        // On older platform versions, addFooterView must come before setAdapter, and this class
        // sets no adapter before this call.
        listView.addFooterView(footerView);
        listView.setDivider(null);
        AnimationUtils2.showListLayoutAnim(listView);
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }


    /**
     * Called from onActivityCreated after the views and footer exist, but before any listener is
     * attached.
     */
    protected abstract void loadData();


    /**
     * Empty default, run by solveWayClick. Subclasses override it to act on the solve button.
     */
    protected void onSolveWayClick() {
    }

    protected void onCreateClick() {
    }

    /**
     * Shows the progress bar first so it is visible while the CitySearchTask runs with the query.
     */
    private void searchCities(String query) {
        proBar.setVisibility(View.VISIBLE);
        new CitySearchTask(this, getActivity(), false, query).execute();
    }

    protected void onItemClick(int position) {
    }

    protected void onSearchTextChanged() {
    }

    protected void onSearchAction() {
    }

    /**
     * Each listener gets this fragment, so the text, editor and create events can reach its
     * overridable hooks.
     */
    private void bindListeners() {
        etSearch.addTextChangedListener(new CitySearchWatcher(this));
        etSearch.setOnEditorActionListener(new CitySearchActionListener(this));
        createButton.setOnClickListener(new CreateClickListener(this));
    }


    /**
     * Returns whatever is in the search box at the moment of the call; the result may be empty.
     */
    protected String getSearchText() {
        return etSearch.getText().toString();
    }
}
