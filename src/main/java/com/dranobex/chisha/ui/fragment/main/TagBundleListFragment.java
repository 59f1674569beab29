/*
 * Shows a list of tag bundles, with the adapter chosen from the arguments: no TAG_TYPE gives
 * TagBundleAdapter, and a TAG_TYPE gives TagTypeAdapter for that type. TagBundleLoadTask fetches
 * the data; it starts once the activity is created and again on each refresh. The task is given
 * this fragment, and parseResults fills the adapter from the response text. Both factory methods
 * set an argument bundle, which onCreate reads without a null check, so instances need to be made
 * through newInstance.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BaseCardAdapter;
import com.dranobex.chisha.adapter.TagBundleAdapter;
import com.dranobex.chisha.adapter.TagTypeAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.TagBundleModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合集主页列表
 */

public class TagBundleListFragment extends BaseFragment implements AbsListView.OnScrollListener,
		LoadMoreListener {

	/**
	 * The list view from this instance's most recent onCreateView.
	 */
	LMListView listView;

	SwipeRefreshLayout refreshLayout;

	BaseCardAdapter adapter;
	List<TagBundleModel> tagBundles = new ArrayList<>();
    boolean hasMore = false;
    /**
     * Null means no type was given; onCreate sets it and onCreateView checks it.
     */
    Integer tagType = null;

	/**
	 * 口味专辑列表
	 */
	public static Fragment newInstance() {
		Bundle args = new Bundle();
		TagBundleListFragment fragment = new TagBundleListFragment();
		fragment.setArguments(args);
		return fragment;
	}

    /**
     * 菜品/菜系
     */
    public static Fragment newInstance(Integer refuseTagType) {
        Bundle args = new Bundle();
        TagBundleListFragment fragment = new TagBundleListFragment();
        args.putInt("TAG_TYPE", refuseTagType);
        fragment.setArguments(args);
        return fragment;
    }


	public TagBundleListFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // -1 is also the default for a missing key, so newInstance(-1) behaves like the
        // no-argument factory: tagType stays null and TagBundleAdapter is used.
        if (bundle.getInt("TAG_TYPE", -1) != -1)
            tagType = bundle.getInt("TAG_TYPE", -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_listview, container, false);

        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        listView = (LMListView) v.findViewById(R.id.lv);
        if (tagType == null)
            adapter = new TagBundleAdapter(getActivity(), tagBundles);
        else
            adapter = new TagTypeAdapter(getActivity(), tagBundles, tagType);

        listView.setRefreshLayout(refreshLayout);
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
		// Runs after onCreateView, so the list view and adapter are already built when loading
		// starts.
		loadData();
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
        // Redraws the rows from the adapter's current items on each resume; no reload happens
        // here.
        adapter.notifyDataSetChanged();
	}

	@Override
	public void refresh() {
        // Unlike SetPlaceFragment, refresh always reloads here without waiting for any flag.
        loadData();
	}

	@Override
	public void loadMore() {

	}

	private void loadData() {
        new TagBundleLoadTask(this, getActivity(), false).execute();
	}

    /**
     * Parses the same way as SetPlaceFragment: an empty results array keeps the old items and the
     * footer, and hasMore is true only for a has_more string of "true", ignoring case.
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
}
