/*
 * Abstract fragment behind the restaurant-choosing screen. It inflates and binds the layout, then
 * onActivityCreated prepares the base views, the list footer, subclass content and search
 * listeners, in that order. Subclasses supply setupContent and override hooks such as loadRepos,
 * showRepos, onRepoClicked and openCityPicker, whose base versions are empty. All dialogs share
 * one AlertDialog.Builder, so each dialog method sets its own message and buttons before showing.
 * Confirming a repo writes it into the shared upload model in CameraFlags and opens the edit
 * screen, or just finishes when that repo is already stored.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.Intent;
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
import com.dranobex.chisha.adapter.RepoSearchAdapter;
import com.dranobex.chisha.ui.activity.EditFoodInfoActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment for selecting a restaurant.
 */
public abstract class BaseChooseRepoFragment<T> extends BaseFragment {

    /**
     * Shown at the left of tvChoose. The alert icon marks a failed city lookup and the grey icon
     * marks a known city. Both get their bounds in loadLocationIcons.
     */
    protected Drawable locationAlertIcon;
    protected Drawable locationGreyIcon;
    /**
     * ChooseRepoFragment sets this to false in setupContent.
     */
    protected boolean autoLoad = true;

    @Bind(R.id.tv_cancel)
    protected TextView cancleCreate;
    @Bind(R.id.tv_sure)
    protected TextView create;

    CountDownHelper countDownTimer;
    @Bind(R.id.rl_search)
    protected RelativeLayout searchLayout;
    @Bind(R.id.et_search)
    public EditText etSearch;
    @Bind(R.id.proBar)
    public CircleProgressBar proBar;
    @Bind(R.id.tv_choose)
    protected TextView tvChoose;
    @Bind(R.id.lv_choose_restaurant)
    protected ListView listView;
    @Bind(R.id.tv_solve)
    protected TextView tvSolve;
    @Bind(R.id.mapView)
    protected MapView mapView;
    @Bind(R.id.ll_hide_bar)
    protected RelativeLayout hideBar;
    /**
     * Backs the list adapter. Subclasses refill it in place, so the adapter keeps the same list
     * reference.
     */
    public List<T> repoList = new ArrayList<>();
    /**
     * One builder is reused for every dialog, so any button not overwritten by the current dialog
     * method would carry over from the last one.
     */
    AlertDialog.Builder dialogBuilder;
    RepoSearchAdapter repoAdapter;
    /**
     * Compared with, and then stored into, the upload model by onRepoConfirmed.
     */
    RepoModel selectedRepo;
    /**
     * Starts hidden; its clicks go to CustomRepoClickListener, set in bindSearchListeners.
     */
    TextView createFooterText;

    @OnClick(R.id.tv_solve)
    void solveWayClick() {
        openCityPicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_choose_repo, container, false);
        // Fills the @Bind fields through the generated ViewBinder. They stay usable until
        // ButterKnife.unbind runs in onDestroyView.
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. The footer must be added before setupContent gives the list its
        // adapter, since older Android versions reject addFooterView after setAdapter.
        // bindSearchListeners also needs createFooterText, which initCreateFooter creates.
        initBaseViews();
        initCreateFooter();
        setupContent();
        bindSearchListeners();
    }

    private void initBaseViews() {
        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        countDownTimer = new CountDownHelper(this, 1000L, 500L);
        dialogBuilder = new AlertDialog.Builder(getActivity());
        loadLocationIcons();
    }

    private void loadLocationIcons() {
        locationAlertIcon = getResources().getDrawable(R.mipmap.ic_loc_alert);
        assert locationAlertIcon != null;
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is sized
        // to its minimum width and height here.
        locationAlertIcon.setBounds(0, 0, locationAlertIcon.getMinimumWidth(), locationAlertIcon.getMinimumHeight());
        locationGreyIcon = getResources().getDrawable(R.mipmap.ic_loc_grey);
        assert locationGreyIcon != null;
        locationGreyIcon.setBounds(0, 0, locationGreyIcon.getMinimumWidth(), locationGreyIcon.getMinimumHeight());
    }

    protected abstract void setupContent();

    /**
     * Both buttons hand this fragment to their listeners, which carry the next step of the
     * picture-source flow.
     */
    protected void showPictureSourceDialog() {
        dialogBuilder.setMessage(getString(R.string.how_you_get_pictures));
        dialogBuilder.setPositiveButton(getString(R.string.sysytem_camera),
                new CameraPermissionTipListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.other_way),
                new WayDialogListener(this));
        dialogBuilder.create().show();
    }

    void showKnowItDialog(String message) {
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(getString(R.string.know_it),
                new DismissDialogListener(this));
        // Removes the negative button left on the shared builder by an earlier dialog.
        dialogBuilder.setNegativeButton(null, null);
        // builder.show() creates a new dialog on every call.
        dialogBuilder.show();
    }

    void onWayDialogConfirmed() {
        dialogBuilder.setMessage(getString(R.string.use_third_party_app_handle));
        dialogBuilder.setPositiveButton(getString(R.string.have), new ThirdPartyTipListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.not_have), new OtherWayTipListener(this));
        dialogBuilder.show();
    }

    /**
     * Relies on loadLocationIcons having run, or the label gets a null icon.
     */
    public void setCityLabel(String cityName) {
        tvChoose.setText(" 当前城市：" + cityName);
        tvChoose.setCompoundDrawables(locationGreyIcon, null, null, null);
    }

    /**
     * Turns off focus on the search box so nothing can be typed until a city is chosen.
     * ChooseRepoFragment turns it back on after a city pick.
     */
    public void onCityLocateFailed() {
        ToastUtils.showToast(getActivity(), "无法获取当前城市，请先手动选择");
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        tvChoose.setText(" 获取当前城市失败");
        tvChoose.setCompoundDrawables(locationAlertIcon, null, null, null);
    }

    private void initCreateFooter() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_create_footer, null);
        createFooterText = (TextView) footerView.findViewById(R.id.tv_create);
        // Only the footer text is hidden; the footer view itself stays attached to the list.
        createFooterText.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        AnimationUtils2.showListLayoutAnim(listView);
        listView.setOnItemClickListener(new RepoItemClickListener(this));
    }

    protected void loadRepos() {
    }

    /**
     * Hands the query to a SearchRepoTask together with this fragment and its activity. The
     * coordinate, key, category and recently-visited flag are passed through unchanged.
     */
    protected void searchRepos(String coordinate, String searchKey, String specificCategory,
                               boolean is_recently_visited) {
        new SearchRepoTask(this, getActivity(), is_recently_visited,
                coordinate, searchKey, specificCategory).execute();
    }

    private void bindSearchListeners() {
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        createFooterText.setOnClickListener(new CustomRepoClickListener(this));
    }

    protected void onLoadStart() {
    }

    protected void showRepos(List<RepoModel> repoModelList, String footerText) {
    }

    protected void onRepoClicked(int position) {
    }

    protected void onDataReset() {
    }

    protected void openCityPicker() {
    }

    protected void onRepoConfirmed() {
        // Three cases. With no repo stored, selectedRepo is stored and the edit screen opens. If
        // the stored repo equals selectedRepo, the activity just finishes. If the stored repo is A
        // and B is selected, the camera state is reset, stateData and dishModels are cleared, and
        // B is stored before the edit screen opens.
        if (CameraFlags.getUploadShareModel().getRepo() == null) {
            saveRepoAndOpenEdit();
        } else if (CameraFlags.getUploadShareModel().getRepo().equals(selectedRepo)) {
            getActivity().finish();
        } else {
            CameraFlags.currentState = CameraFlags.resetState;
            CameraFlags.stateData = null;
            CameraFlags.dishModels = null;
            saveRepoAndOpenEdit();
        }
    }

    public String getSearchText() {
        return etSearch.getText().toString();
    }

    /**
     * The edit screen opens on top; this activity is not finished here.
     */
    private void saveRepoAndOpenEdit() {
        CameraFlags.getUploadShareModel().setRepo(selectedRepo);
        startActivity(new Intent(getActivity(), EditFoodInfoActivity.class));
    }
}
