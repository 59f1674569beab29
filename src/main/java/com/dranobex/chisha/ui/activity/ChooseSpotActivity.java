/*
 * Hosts ChooseSpotFragment, where the user picks the city and spot a question is asked about; the
 * fragment opens QuestionActivity with them (or, opened from the card search with FROM_SEARCH_PAGE,
 * posts them to it as CHANGE_SPOT) and closes this screen.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.address.ChooseSpotFragment;

public class ChooseSpotActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_linearlayout);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ChooseSpotFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
