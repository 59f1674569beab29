/*
 * Subclasses supply request and may override parse. onSuccess takes the JSON "results" field,
 * parses it into cards and replaces the fragment's card list. The adapter is built on the first
 * success and reused after that. Success and failure both hide the progress bar.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.view.View;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.SearchBrandAdapter;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.item.BaseCardModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One search of the universal search: what it finds replaces the list, and a tap on a result does
 * what the search was opened for.
 */
abstract class SearchTask extends LoadingTask {
  final UniversalSearchFragment fragment;
  final String keyword;

  SearchTask(UniversalSearchFragment fragment, Context context, boolean showProgress, String keyword) {
    super(context, showProgress);
    this.fragment = fragment;
    this.keyword = keyword;
  }

  /** The cards of the answer's results. */
  List<BaseCardModel> parse(String results) throws JSONException {
    return JsonUtils.parseBaseCardList(results);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // A missing or malformed "results" field surfaces as the JSONException thrown from onSuccess.
    List<BaseCardModel> found = parse(JsonUtils.getString(new JSONObject(result), "results"));
    fragment.proBar.setVisibility(View.GONE);
    // The list is cleared and refilled in place rather than replaced, because the adapter holds
    // this same list object.
    fragment.cards.clear();
    fragment.cards.addAll(found);
    // The first success builds the adapter around the cards and the current filter. Later searches
    // only refresh the filter and notify.
    if (fragment.searchAdapter == null) {
      fragment.searchAdapter = new SearchBrandAdapter(fragment.getActivity(), fragment.cards, fragment.searchFilter);
      fragment.listView.setAdapter(fragment.searchAdapter);
    } else {
      fragment.searchAdapter.setSearchFilter(fragment.searchFilter);
      fragment.searchAdapter.notifyDataSetChanged();
    }
  }

  @Override protected void onFailure() {
    // On failure the list keeps whatever the last successful search showed.
    fragment.proBar.setVisibility(View.GONE);
  }
}
