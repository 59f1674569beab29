/*
 * Lets the user search for and pick a person, returning the choice as a "user_info" extra with
 * RESULT_OK. Before any search, the list is seeded from recently mentioned people kept as JSON in
 * AppPreferences. When isAt is set through setIsAt, each pick is moved to the front of that recent
 * list. The list is written back in onDestroy, together with a "destroy" event. Searches go
 * through SearchPersonTask using the current search text.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.adapter.RelationshipAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

//@完成之后也要保存当前@的人，下次重新打开直接显示
public class ChoosePersonFragment extends BaseChooseRepoFragment<UserInfoModel> {

    RelationshipAdapter personAdapter;
    List<UserInfoModel> atPersons = new ArrayList<>();
    boolean isAt = false;

    @Override
    protected void setupContent() {
        etSearch.setHint("输入昵称或者手机号码");
        mapView.setVisibility(View.GONE);
        hideBar.setVisibility(View.GONE);
        tvChoose.setVisibility(View.GONE);
        tvSolve.setVisibility(View.GONE);
        autoLoad = false;
        if (!TextUtils.isEmpty(AppPreferences.getAtMessage())) {
            // Replaces the empty default list with the saved one, and the same people are shown
            // immediately before any search.
            atPersons = JSON.parseArray(AppPreferences.getAtMessage(), UserInfoModel.class);
            repoList.addAll(atPersons);
        }

        personAdapter = new RelationshipAdapter(getActivity(), repoList, false);
        listView.setAdapter(personAdapter);
    }

    @Override
    protected void loadRepos() {
        // Always a fresh search: max id 0 and no load-more.
        loadPersons(0, false, getSearchText());
    }

    @Override
    protected void onRepoClicked(int position) {
        UserInfoModel model = repoList.get(position);
        Intent intent = new Intent();
        intent.putExtra("user_info", model);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        // finish only schedules teardown, so updating atPersons here still lands before onDestroy
        // saves it.
        if (isAt)
            recordRecentPerson(model);
    }

    /**
     * Move-to-front with no size limit. With recents A,B,C, picking B gives B,A,C, and picking a
     * new D gives D,B,A,C.
     */
    private void recordRecentPerson(UserInfoModel model) {
        UserInfoModel tempModel = null;
        for (UserInfoModel userModel : atPersons) {
            // If several entries match, only the last one found is removed.
            if (userModel.getId() == model.getId())
                tempModel = userModel;
        }
        if (tempModel != null)
            atPersons.remove(tempModel);
        atPersons.add(0, model);
    }

    private void loadPersons(int maxId, boolean supportLoadMore, String q) {
        proBar.setVisibility(View.VISIBLE);
        new SearchPersonTask(this, getActivity(), false, maxId, supportLoadMore, q).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recent list is only persisted for mention picks; plain picks leave the stored list
        // untouched.
        if (isAt) {
            EventBus.getDefault().post("destroy", "destroy");
            AppPreferences.saveAtMessage(JSON.toJSONString(atPersons));
        }
    }

    public void setIsAt(boolean isAt) {
        this.isAt = isAt;
    }
}
