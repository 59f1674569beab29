/*
 * List-only way of choosing a repo. The map view is hidden, and every search goes to the server
 * through searchRepos, with CameraFlags.currentKeyword as the first argument and the search box
 * text as the second. A row tap confirms that repo, and the create action builds a new repo from
 * the typed text.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.adapter.RepoSearchAdapter;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class NoMapRepoFragment extends BaseChooseRepoFragment<RepoModel> {

    @Override
    protected void setupContent() {
        repoAdapter = new RepoSearchAdapter(getActivity(), repoList);
        listView.setAdapter(repoAdapter);
        proBar.setVisibility(View.VISIBLE);
        searchRepos(CameraFlags.currentKeyword, getSearchText(), null, false);
        mapView.setVisibility(View.GONE);
    }

    @Override
    protected void onDataReset() {
        proBar.setVisibility(View.VISIBLE);
        searchRepos(CameraFlags.currentKeyword, getSearchText(), null, false);
    }

    @Override
    protected void showRepos(List<RepoModel> repoModels, String keyword) {
        // repoList is cleared and refilled rather than replaced, because the adapter holds that
        // list.
        repoList.clear();
        for (RepoModel repoModel : repoModels) {
            repoList.add(repoModel);
        }
        repoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRepoClicked(int position) {
        selectedRepo = repoList.get(position);
        onRepoConfirmed();
    }

    @Override
    protected void onLoadStart() {
        selectedRepo = new RepoModel(null, "restaurant", getSearchText());
        selectedRepo.setChina_loc(CameraFlags.currentKeyword);
        onRepoConfirmed();
    }

    @Override
    protected void openCityPicker() {
        showPictureSourceDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
