/*
 * Fetches one page of the coupon holders for CouponDetailActivity and shows it in the holder
 * section. request() turns the page number into an offset. onSuccess builds a fresh
 * ParticipantsAdapter from the parsed "results" and sets it on the section, so each page replaces
 * the one shown before.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.ParticipantsAdapter;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads one page of the coupon's holders (page numbers from 0) into the holder section.
 */
class LoadPageTask extends LoadingTask {
  final CouponDetailActivity activity;
  final int currentPage;
  final int pageSize;

  LoadPageTask(CouponDetailActivity activity, Context context, boolean showIndicator, int currentPage, int pageSize) {
    super(context, showIndicator);
    this.activity = activity;
    this.currentPage = currentPage;
    this.pageSize = pageSize;
  }

  @Override protected ApiResponse request() throws IOException {
    // The offset is currentPage times pageSize; for example, page 2 with size 10 asks from offset
    // 20. activity.coupon must already be set, because its id is read here.
    return activity.apiClient.fetchCouponPeople(activity.coupon.getId(), currentPage * pageSize);
  }

  @Override protected void onSuccess(String response) throws Exception {
    List<UserInfoModel> people = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), UserInfoModel.class);
    activity.peopleAdapter = new ParticipantsAdapter(activity, people);
    activity.holderSection.setAdapter(activity.peopleAdapter);
  }
}
