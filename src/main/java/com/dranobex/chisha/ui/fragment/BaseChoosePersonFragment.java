/*
 * Abstract base fragment for a searchable pick list. onCreateView inflates fragment_choose_repo
 * and binds its views. onActivityCreated then sets up the widgets, adds a hidden create footer to
 * the list, runs the subclass's loadData, and only then attaches the search and footer listeners.
 * The empty protected hooks are for subclasses to override. Each listener object receives this
 * fragment, and both back-style taps forward to the activity's back press.
 */
package com.dranobex.chisha.ui.fragment;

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
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

/*
    选人基类
 */
public abstract class BaseChoosePersonFragment<T> extends BaseFragment {

    protected abstract void loadData();

    /**
     * Reads the current text of the search box, so it only works after onCreateView has bound
     * etSearch.
     */
    protected String getSearchText() {
        return etSearch.getText().toString();
    }

    protected void onSearchCleared() {
    }

    protected void onListReady() {
    }

    protected void onItemChosen(int position) {

    }

    protected void onSearchEnd() {
    }

    @Bind(R.id.tv_actionbar_title) protected TextView tvTitle;
    @Bind(R.id.rl_search) protected RelativeLayout searchLayout;
    @Bind(R.id.et_search) protected EditText etSearch;
    @Bind(R.id.proBar) protected CircleProgressBar proBar;
    @Bind(R.id.tv_choose) protected TextView tvChoose;
    @Bind(R.id.lv_choose_restaurant) protected ListView listView;
    @Bind(R.id.mapView) protected MapView mapView;
    @Bind(R.id.tv_solve) protected TextView tvSolve;
    @Bind(R.id.ll_hide_bar) protected RelativeLayout hideBar;
    @Bind(R.id.tv_cancel) protected TextView cancleCreate;
    @Bind(R.id.tv_sure) protected TextView create;
    /**
     * Inflated and set to GONE in setupListFooter. bindSearchListeners later attaches its click
     * listener, so setupListFooter must run first.
     */
    TextView footerCreateText;
    AlertDialog.Builder dialogBuilder;
    // 搜索标志
    protected boolean searchEnabled = true;
    /**
     * Created in initWidgets with this fragment and the arguments 1000L and 500L.
     */
    ChooseCountDownTimer countDownTimer;
    /**
     * Holds the choices that subclasses fill.
     */
    protected List<T> items = new ArrayList<>();
    // 定位/警告图标
    protected Drawable alertIcon;
    /**
     * Like alertIcon, given bounds in loadIcons before any use.
     */
    protected Drawable greyLocationIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_repo, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidgets();
        setupListFooter();
        loadData();
        // Runs last because it needs footerCreateText, which setupListFooter creates.
        bindSearchListeners();
    }

    private void initWidgets() {
        proBar.setColorSchemeResources(R.color.red,
                R.color.yellow,
                R.color.blue);
        countDownTimer = new ChooseCountDownTimer(this, 1000L, 500L);
        dialogBuilder = new AlertDialog.Builder(getActivity());
        loadIcons();
    }

    private void loadIcons() {
        alertIcon = getResources().getDrawable(R.mipmap.ic_loc_alert);
        assert alertIcon != null;
        // A Drawable's bounds start empty and it draws nothing, so the bounds are set to its
        // minimum size.
        alertIcon.setBounds(0, 0, alertIcon.getMinimumWidth(), alertIcon.getMinimumHeight());

        greyLocationIcon = getResources().getDrawable(R.mipmap.ic_loc_grey);
        assert greyLocationIcon != null;
        greyLocationIcon.setBounds(0, 0, greyLocationIcon.getMinimumWidth(), greyLocationIcon.getMinimumHeight());
    }

    private void setupListFooter() {
        // Inflated with a null parent, so the footer's root gets no layout params from a parent.
        View footer = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_list_create_footer, null
        );
        footerCreateText = (TextView) footer.findViewById(R.id.tv_create);
        footerCreateText.setVisibility(View.GONE);
        // Added before loadData runs. On older platform versions, ListView accepts footers only
        // before an adapter is set.
        listView.addFooterView(footer);
        AnimationUtils2.showListLayoutAnim(listView);
        // Item taps go to ListItemClickListener, which is built with this fragment.
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    private void bindSearchListeners() {
        etSearch.addTextChangedListener(new SearchTextWatcher2(this));
        etSearch.setOnEditorActionListener(new SearchActionListener(this));
        footerCreateText.setOnClickListener(new CreateClickListener(this));
    }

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
        onSolveClick();
    }

    /**
     * Empty hook. A tap on tv_solve reaches it through solveWayClick, and subclasses override it
     * to act.
     */
    protected void onSolveClick() {

    }
}
