package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RepoAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.map.MapController;
import com.dranobex.chisha.utils.map.RepoMarkerListener;
import com.dranobex.chisha.widget.listview.BottomBarHideListener;
import com.dranobex.chisha.widget.listview.PullHideListView;
import com.dranobex.model.map.MapParamsModel;
import com.dranobex.model.map.MapResultModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食地图: restaurant markers of the visible map region. A marker with restaurants opens the repo
 * panel; pulling the panel's list down closes it. The want-eat and had-eat filters narrow the
 * markers to the user's "wanted" or "visited" restaurants, and delete clears the filter. Built with
 * ownProfile set and a user, it shows that user's restaurants instead of everyone's.
 */
public class MapFragment extends BaseFragment implements RepoMarkerListener, BottomBarHideListener {

    @Bind(R.id.mapView)
    MapView mapView;

    @Bind(R.id.rl_repo_panel)
    View repoPanel;

    @Bind(R.id.lv_repos)
    PullHideListView listView;

    @Bind(R.id.pb_map)
    View progress;

    @Bind(R.id.tv_want_eat)
    TextView wantEatText;

    @Bind(R.id.tv_had_eat)
    TextView hadEatText;

    @Bind(R.id.tv_delete)
    View deleteView;

    MapController mapController;

    /**
     * Markers of the last load; MapMarkersTask replaces them.
     */
    List<MapResultModel> markers = new ArrayList<>();

    /**
     * The marker whose restaurants the panel shows.
     */
    MapResultModel currentMarker;

    List<RepoModel> repos = new ArrayList<>();
    RepoAdapter repoAdapter;

    /**
     * True when the map shows the restaurants of user rather than the main tab's map.
     */
    boolean ownProfile = false;
    UserInfoModel user;

    /**
     * "wanted", "visited" or null for every restaurant; sent as the query's context.
     */
    String context;

    public static MapFragment getIntance(boolean ownProfile, UserInfoModel user) {
        MapFragment fragment = new MapFragment();
        fragment.ownProfile = ownProfile;
        fragment.user = user;
        return fragment;
    }

    @OnClick(R.id.tv_want_eat)
    void wantEat() {
        filter("wanted");
    }

    @OnClick(R.id.tv_had_eat)
    void hadEat() {
        filter("visited");
    }

    @OnClick(R.id.tv_delete)
    void delete() {
        filter(null);
    }

    @OnClick(R.id.tv_zoom_camera)
    void zoomCamera() {
        mapController.zoomCamera();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);

        repoAdapter = new RepoAdapter(getActivity(), repos);
        listView.setAdapter(repoAdapter);
        listView.setOnItemClickListener(new RepoItemClickListener(this));
        listView.setOnHideBottomBarListener(this);

        mapController = new MapController(getActivity(), mapView.getMap());
        mapController.setLoadRepoMarkerListener(this);
        showFilter();
        return view;
    }

    private void filter(String context) {
        this.context = context;
        showFilter();
        loadRepoMarkers();
    }

    private void showFilter() {
        wantEatText.setSelected("wanted".equals(context));
        hadEatText.setSelected("visited".equals(context));
        deleteView.setVisibility(context == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadRepoMarkers() {
        MapParamsModel query = mapController.getValues();
        query.setContext(context);
        new MapMarkersTask(this, getActivity(), false, query, !UserSession.getAccessToken().isEmpty()).execute();
    }

    /**
     * Opens the panel for the marker; its restaurants are loaded by id unless the marker already
     * holds them.
     */
    @Override
    public void fetchRepos(MapResultModel repoMapModel) {
        currentMarker = repoMapModel;
        List<Integer> ids = new ArrayList<>();
        for (RepoModel repo : repoMapModel.getRepos()) {
            ids.add(repo.getId());
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_open);
        anim.setAnimationListener(new RepoPanelShowListener(this, ids));
        repoPanel.setVisibility(View.VISIBLE);
        repoPanel.startAnimation(anim);
    }

    void showRepoPanel(List repoIds) {
        repos.clear();
        repoAdapter.notifyDataSetChanged();
        listView.loading();
        new ReposLoadTask(this, getActivity(), false, repoIds).execute();
    }

    @Override
    public void hideBar() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_close);
        anim.setAnimationListener(new RepoPanelHideListener(this));
        repoPanel.startAnimation(anim);
    }

    @Override
    public void locateStart() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void locateFinish() {
        loadRepoMarkers();
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapController.deactivate();
        mapView.onDestroy();
        ButterKnife.unbind(this);
    }
}
