package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the places of the chosen city, as one tag group.
 */
class SetPlaceLoadTask extends LoadingTask {
  final SetPlaceFragment fragment;

  SetPlaceLoadTask(SetPlaceFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
  }

  /** The city picked on the place screen, else the one picked elsewhere, else the located one. */
  static Integer cityId() {
    if (MyApp.selectedCity != null) {
      return MyApp.selectedCity.getId();
    }
    return MyApp.rankCity != null ? MyApp.rankCity.getId() : MyApp.getCityId();
  }

  @Override protected ApiResponse request() throws IOException {
    if (cityId() == null) {
      throw new IOException("no city to list the places of");
    }
    return fragment.apiClient.fetchPlaces(cityId(), null);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseResults(result);
  }

  /** A failed load leaves the one-shot flag set, so that the next resume loads again. */
  @Override protected void onFailure() {
    MyApp.reloadPlaces = true;
  }
}
