/*
 * Lets the user search for a city and hands the chosen one back to the calling activity. An
 * initial search starts when the content is set up, and each later search runs CitySearchTask with
 * the current search text. The task fills repoList through the adapter. A tap on a row returns
 * that city as the "city" extra with RESULT_OK and closes the activity.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.adapter.AddressAdapter;
import com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class ChooseCityFragment extends BaseChooseRepoFragment<BaseAddressModel> {
    AddressAdapter adapter;

    @Override
    protected void setupContent() {
        // Automatic loading is turned off; every search here goes through showKnowItDialog
        // instead.
        autoLoad = false;
        adapter = new AddressAdapter(getActivity(), repoList);
        listView.setAdapter(adapter);
        etSearch.setHint("输入城市名称...");
        tvChoose.setVisibility(View.GONE);
        tvSolve.setVisibility(View.GONE);
        showKnowItDialog("");
    }

    @Override
    protected void showRepos(List<RepoModel> list, String s) {
    }

    @Override
    protected void onDataReset() {

    }

    @Override
    protected void onRepoClicked(int i) {
        BaseAddressModel city = repoList.get(i);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void onLoadStart() {
    }

    @Override
    protected void loadRepos() {
        showKnowItDialog(getSearchText());
    }

    @Override
    protected void openCityPicker() {

    }

    private void showKnowItDialog(String keyword) {
        // Shows progress now; CitySearchTask hides it on success or failure.
        proBar.setVisibility(View.VISIBLE);
        new CitySearchTask(this, getActivity(), false, keyword).execute();
    }
}
