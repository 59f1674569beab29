/*
 * Runs a topic search for one of two screens and loads the found topics into that screen's list.
 * Each constructor fills one screen field and leaves the other null, and both request() and
 * onSuccess branch on topicActivity being non-null. On success the full list and a separate
 * filtered copy are stored on the screen, and a new TopicAdapter is bound over the copy.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.TopicAdapter;
import com.dranobex.chisha.utils.ShareUploadUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.TopicModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Looks topics up by keyword (null or empty: all of them) for the topic feed's search bar or for
 * the tag screen. Each keeps the found topics and shows the ones that match what is typed.
 */
class TopicSearchTask extends LoadingTask {
  /**
   * Only one of these two is set, by whichever constructor ran; the other stays null.
   */
  TopicActivity topicActivity;
  AddTagActivity addTagActivity;
  final String keyword;

  TopicSearchTask(TopicActivity activity, Context context, boolean showIndicator, String keyword) {
    super(context, showIndicator);
    this.topicActivity = activity;
    this.keyword = keyword;
  }

  TopicSearchTask(AddTagActivity activity, Context context, boolean showIndicator, String keyword) {
    super(context, showIndicator);
    this.addTagActivity = activity;
    this.keyword = keyword;
  }

  @Override protected ApiResponse request() throws IOException {
    return (topicActivity != null ? topicActivity.apiClient : addTagActivity.apiClient).searchTopics(keyword);
  }

  @Override protected void onSuccess(String response) throws Exception {
    // The answer's "results" field holds a JSON array, parsed into one TopicModel per entry.
    List<TopicModel> found = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), TopicModel.class);
    if (topicActivity != null) {
      topicActivity.topics = found;
      // The adapter shows this copy, which TopicSearchTextWatcher clears and refills while topics
      // keeps every found topic.
      topicActivity.filteredTopics = new ArrayList<>(found);
      topicActivity.keywordAdapter = new TopicAdapter(topicActivity, topicActivity.filteredTopics, 0);
      topicActivity.keywordListView.setAdapter(topicActivity.keywordAdapter);
    } else {
      // Also stored in a static field of ShareUploadUtils, so the list outlives this screen.
      ShareUploadUtils.topics = found;
      addTagActivity.topics = found;
      addTagActivity.filteredTopics = new ArrayList<>(found);
      addTagActivity.resultCount = found.size();
      addTagActivity.adapter = new TopicAdapter(addTagActivity, addTagActivity.filteredTopics, 1);
      addTagActivity.lvFood.setAdapter(addTagActivity.adapter);
      addTagActivity.lvFood.setOnItemClickListener(new TopicItemClickListener(addTagActivity));
      addTagActivity.lvFood.setVisibility(View.VISIBLE);
    }
  }
}
