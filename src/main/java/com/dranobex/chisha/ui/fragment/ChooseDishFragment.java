/*
 * Lets the user pick one dish from the current restaurant's menu and hand it back to whoever is
 * listening on EventBus under the "pass_dish" tag. The dish list is filtered by the search text.
 * The chosen dish is tagged with the current restaurant, posted, and then the host activity is
 * closed. initRepoModel must run first, because it creates the adapter and sets repo, and the
 * other callbacks rely on both. Switching restaurants goes through ChooseRepoActivity with request
 * code 0; an OK result replaces city and repo and reloads the dishes.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.adapter.DishRepoAdapter;
import com.dranobex.chisha.ui.activity.ChooseRepoActivity;
import com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ChooseDishFragment extends BaseChooseRepoFragment<DishModel> {

    DishRepoAdapter adapter;
    List<DishModel> dishes;
    BaseAddressModel city;
    RepoModel repo;
    /**
     * Stays -1 when the given restaurant has no id, and that -1 is then passed to the dish search
     * as is.
     */
    int repoId = -1;

    @Override
    protected void setupContent() {
        // Turns off the base class's auto-load flag, so dishes are loaded only through
        // initRepoModel or after a restaurant change.
        autoLoad = false;
        tvSolve.setText("更换餐馆");
        etSearch.setFocusable(false);
        // This call makes the field focusable again, so typing by touch still works.
        etSearch.setFocusableInTouchMode(true);
        etSearch.setHint("输入菜品名称");
        tvSolve.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.GONE);
    }

    @Override
    protected void onDataReset() {
        repoList.clear();
        // Rebuilds repoList from the full dishes list on every reset; dishes must be non-null when
        // this runs.
        for (DishModel model : dishes) {
            // A case-sensitive substring match, so an empty search text matches every dish, and
            // "面" keeps any name containing that character.
            if (model.getDisplay_name().contains(getSearchText())) {
                repoList.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRepoClicked(int position) {
        DishModel dish = repoList.get(position);
        // The dish carries the restaurant it was picked from, so the receiver needs no separate
        // restaurant lookup.
        dish.setRepo(repo);
        EventBus.getDefault().post(dish, "pass_dish");
        getActivity().finish();
    }

    @Override
    protected void openCityPicker() {
        Intent intent = new Intent(getActivity(), ChooseRepoActivity.class);
        intent.putExtra("is_create_dish", true);
        intent.putExtra("is_from_dish", true);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the request code used in openCityPicker.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                city = (BaseAddressModel) data.getSerializableExtra("city");
                repo = (RepoModel) data.getSerializableExtra("repo");
                tvChoose.setText("当前餐馆：" + repo.getDisplay_name());
                // Relies on the adapter already created in initRepoModel.
                adapter.setRepeModel(repo);
                loadDishes(repo.getId(), "", null);
            }
        }
    }

    public void initRepoModel(BaseAddressModel city, RepoModel repo) {
        //当前city对应的餐厅
        this.city = city;
        this.repo = repo;
        adapter = new DishRepoAdapter(getActivity(), repoList, repo);
        listView.setAdapter(adapter);
        if (repo.getId() != null)
            repoId = repo.getId();
        loadDishes(repoId, "", null);
        tvChoose.setText("当前餐馆：" + this.repo.getDisplay_name());
    }

    private void loadDishes(Integer repo_id, String category, String q) {
        proBar.setVisibility(View.VISIBLE);
        new SearchDishTask(this, getActivity(), false, repo_id, category, q).execute();
    }
}
