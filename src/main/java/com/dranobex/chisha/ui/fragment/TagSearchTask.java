/*
 * Sends the keyword, or null, to fetchTags. It overrides parse to read the results as TagItemModel
 * objects rather than generic cards.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches tags by name; no keyword finds them all.
 */
class TagSearchTask extends SearchTask {
  TagSearchTask(UniversalSearchFragment fragment, Context context, boolean showProgress, String keyword) {
    super(fragment, context, showProgress, keyword);
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchTags(keyword);
  }

  @Override List<BaseCardModel> parse(String results) {
    // The copy into an ArrayList of BaseCardModel widens the list type so it fits the shared card
    // list.
    return new ArrayList<BaseCardModel>(JSON.parseArray(results, TagItemModel.class));
  }
}
