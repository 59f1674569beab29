/*
 * Shows the dish-choosing screen. When the launching intent carries both a repo and a city, it
 * passes them to the fragment found under the tag choose_dish.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.ChooseDishFragment;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.repo.RepoModel;

public class ChooseDishActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_dish);
		RepoModel chooseRepo = (RepoModel) getIntent().getSerializableExtra("repo");
        BaseAddressModel chooseCity = (BaseAddressModel) getIntent().getSerializableExtra("city");
        // The fragment is looked up rather than created, so it must already exist once
        // setContentView has inflated the layout.
        ChooseDishFragment fragment = (ChooseDishFragment) getSupportFragmentManager()
                .findFragmentByTag("choose_dish");
        // If either extra is missing, the fragment is left as inflated.
        if (chooseRepo != null && chooseCity != null) {
            fragment.initRepoModel(chooseCity, chooseRepo);
        }

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed; the superclass still sees the item and decides the
        // return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
	}
}
