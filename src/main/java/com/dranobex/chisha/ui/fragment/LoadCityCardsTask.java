package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of the rank's brands: those of the chosen place (MyApp.rankPlace) with the chosen topic
 * (MyApp.rankTopic), filtered and ordered as the rank filter (MyApp.rankFilter) says.
 */
class LoadCityCardsTask extends LoadingTask {
  final CityListFragment fragment;
  final int offset;

  LoadCityCardsTask(CityListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchPlaceBrands(MyApp.rankPlace.getId(), MyApp.rankTopic.getId(),
        MyApp.rankFilter == null ? null : MyApp.rankFilter.getString("avg_price"), MyApp.rankFilter == null ? null : MyApp.rankFilter.getString("order_by"), offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseCards(result);
  }
}
