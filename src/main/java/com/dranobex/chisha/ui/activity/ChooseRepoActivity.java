/*
 * Hosts the repo-choosing fragment. It reads three flags and the city and spot from the intent,
 * builds the fragment with city, spot and the answer flag, and places it in the container.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.choose_repo.ChooseRepoFragment;
import com.dranobex.model.country.BaseAddressModel;

public class ChooseRepoActivity extends BaseActivity {

	ChooseRepoFragment repoFragment;
	BaseAddressModel city, spot;
	/**
	 * All three flags fall back to false when their extras are absent.
	 */
	boolean isCreateDish = false;
	boolean isFromDish = false;

    boolean isAnswer = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_linearlayout);
        isCreateDish = getIntent().getBooleanExtra("is_create_dish", false);
        isFromDish = getIntent().getBooleanExtra("is_from_dish", false);
        isAnswer = getIntent().getBooleanExtra("is_answer", false);
        city = (BaseAddressModel) getIntent().getSerializableExtra("city");
        // city and spot are null when the intent lacks them, and are passed to the fragment as
        // they are.
        spot = (BaseAddressModel) getIntent().getSerializableExtra("spot");
        repoFragment = ChooseRepoFragment.getInstance(city, spot, isAnswer);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, repoFragment);
        // commit() only schedules the transaction, so the two setters below reach the fragment
        // before it is attached.
        transaction.commit();
        repoFragment.setIsCreateDish(isCreateDish);
        repoFragment.setIsFromDish(isFromDish);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed; the superclass is still consulted for the return value.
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
