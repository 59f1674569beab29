/*
 * Looks up places by name in one city and flattens the grouped answer into a single card list for
 * the search results.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.cherry_model.TagBundleModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches the places of the chosen city by name.
 */
class PlaceSearchTask extends SearchTask {
  PlaceSearchTask(UniversalSearchFragment fragment, Context context, boolean showProgress, String keyword) {
    super(fragment, context, showProgress, keyword);
  }

  @Override protected ApiResponse request() throws IOException {
    // First the selected city, then the rank city, then the app's own city id.
    Integer city = MyApp.selectedCity != null ? MyApp.selectedCity.getId() : MyApp.rankCity != null ? MyApp.rankCity.getId() : MyApp.getCityId();
    // With no city at all the request fails before any call is sent.
    if (city == null) {
      throw new IOException("no city to search the places of");
    }
    return fragment.apiClient.fetchPlaces(city, keyword);
  }

  /**
   * Each bundle carries a list of tags; the output keeps bundle order, so bundles of 2 and 3 tags
   * give 5 places.
   */
  @Override List<BaseCardModel> parse(String results) {
    List<BaseCardModel> places = new ArrayList<>();
    for (TagBundleModel bundle : JSON.parseArray(results, TagBundleModel.class)) {
      places.addAll(bundle.getTags());
    }
    return places;
  }
}
