/*
 * Shows a list of TagBundleModel entries that are either places or topics, chosen by the placeType
 * argument ("FILTER_SET_PLACE" or "FILTER_SET_TOPIC"). Loading is gated by the shared
 * MyApp.reloadPlaces flag: onResume, refresh and the SET_TO_CURRENT_CITY event each start
 * SetPlaceLoadTask or SetTopicLoadTask only while the flag is true, and clear it right after
 * starting. The task is given this fragment, and parseResults moves the has_more value and the
 * results array into hasMore and the adapter. The fragment registers with EventBus when its view
 * is created and unregisters in onDestroy.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.ButterKnife;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.PlaceAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.TagBundleModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 合集列表页面
 */

@SuppressWarnings("ConstantConditions")
public class SetPlaceFragment extends BaseFragment implements AbsListView.OnScrollListener,
		LoadMoreListener {

	/**
	 * Per instance; placeType comes from the argument bundle set by newInstance.
	 */
	LMListView listView;
    String placeType;
    static String logTag = "===SetPlaceFragment===";
    SwipeRefreshLayout refreshLayout;

    PlaceAdapter adapter;
	List<TagBundleModel> places = new ArrayList<>();
    boolean hasMore = false;

	public static Fragment newInstance(String placeType) {
		// placeType is kept in the argument bundle, so it is restored when the system recreates
		// the fragment.
		Bundle args = new Bundle();
		args.putString("placeType", placeType);
		SetPlaceFragment fragment = new SetPlaceFragment();
		fragment.setArguments(args);
		return fragment;
	}


	public SetPlaceFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			placeType = getArguments().getString("placeType");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		View v = inflater.inflate(R.layout.layout_listview, container, false);

        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        listView = (LMListView) v.findViewById(R.id.lv);
        // The adapter wraps this same places list object and is told the placeType, so it has to
        // be built after onCreate has read the arguments.
        adapter = new PlaceAdapter(getActivity(), places, placeType);
        listView.setRefreshLayout(refreshLayout);
        // Pull-to-refresh is turned off; the layout is only handed to the list view.
        refreshLayout.setEnabled(false);
        listView.setDividerHeight(0);
        listView.setOnScrollListener(this);
		listView.setFocusable(false);
		listView.setAdapter(adapter);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onResume() {
		super.onResume();

		if (placeType != null) {
			switch (placeType) {
				case "FILTER_SET_PLACE":
					// MyApp.reloadPlaces is a one-shot flag: the load happens once and the flag is then
					// cleared, so a later resume does not reload; a failed load sets it again.
					if (MyApp.reloadPlaces) {
						loadPlaces();
						MyApp.reloadPlaces = false;
					} else if (MyApp.cityChanged) {
						MyApp.cityChanged = false;
						EventBus.getDefault().post(0, "CHANGE_CITY_REFRESH");
					}
					break;
				case "FILTER_SET_TOPIC":
					if (MyApp.reloadPlaces) {
						loadTopics();
						MyApp.reloadPlaces = false;
					}
					break;
			}
		}
	}

	@Subscriber(tag = "SET_TO_CURRENT_CITY")
	private void changeToCurrentCity(int postValue) {
		switch (placeType) {
			case "FILTER_SET_PLACE":
				if (MyApp.reloadPlaces) {
					loadPlaces();
					MyApp.reloadPlaces = false;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void refresh() {
		switch (placeType) {
			case "FILTER_SET_PLACE":
				if (MyApp.reloadPlaces) {
					loadPlaces();
					MyApp.reloadPlaces = false;
				}
				break;
			case "FILTER_SET_TOPIC":
				if (MyApp.reloadPlaces) {
					loadTopics();
					MyApp.reloadPlaces = false;
				}
				break;
			default:
				break;

		}

	}

	@Override
	public void loadMore() {

	}

	private void loadPlaces() {
		listView.loading();
		// The list shows its loading state before the task starts.
		new SetPlaceLoadTask(this, getActivity(), false).execute();
	}

	private void loadTopics() {
		// Topics are only loaded when MyApp.rankPlace is set; without it the list stays as it is and shows
		// no loading state.
		if (MyApp.rankPlace != null) {
			listView.loading();
			new SetTopicLoadTask(this, getActivity(), false).execute();
		}
	}

    /**
     * Example: {"has_more":"true","results":[]} sets hasMore to true but leaves the adapter's
     * items and the footer as they were. Only a non-empty results array replaces the items and
     * hides the footer. Any has_more other than "true", ignoring case, gives false.
     */
    final void parseResults(String response) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(response), "has_more"));
        List<TagBundleModel> mData = com.alibaba.fastjson.JSON.parseArray(JsonUtils.getString
                (new JSONObject(response), "results"), TagBundleModel.class);
        if (mData.size() > 0)
        {
            adapter.refreshItems(mData);
            listView.hideFooter();
        }
    }

	@Subscriber(tag = "REMOVE_TAG")
	private void removeTag(int position) {
		((TagBundleModel) adapter.getModels().get(0)).getTags().remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
