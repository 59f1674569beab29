package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * Looks the current city up again by name, shows the chosen (else current) city's name, and has
 * the channel pages reload for it (REFRESH_ON_CITY_CHANGE).
 */
class LoadCurrentCityTask extends LoadingTask {
  final FindFragment fragment;

  LoadCurrentCityTask(FindFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.searchCities(CityStore.getCity("CURRENT_CITY").getDisplay_name());
  }

  @Override protected void onSuccess(String result) {
    if (fragment.cityNameView != null && MyApp.getCityName() != null) {
      fragment.cityNameView.setText(MyApp.getCityName());
    }
    EventBus.getDefault().post(0, "REFRESH_ON_CITY_CHANGE");
  }
}
