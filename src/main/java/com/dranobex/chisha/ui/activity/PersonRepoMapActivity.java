/*
 * Shows a user's food map. The user passed as the "user_info" extra supplies the screen title
 * through its display name and is handed to a MapFragment, which replaces the container's
 * contents. The home button goes back.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.main.MapFragment;
import com.dranobex.model.person.UserInfoModel;

public class PersonRepoMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_relativelayout);
        // The extra must be present, since it is dereferenced at once with no null check.
        UserInfoModel userInfoModel = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        setTitle(userInfoModel.getDisplay_name() + "的美食地图");
        MapFragment mapFragment = MapFragment.getIntance(true, userInfoModel);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, mapFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
