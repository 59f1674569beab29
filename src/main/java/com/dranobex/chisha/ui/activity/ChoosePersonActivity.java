package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.ChoosePersonFragment;

/**
 * 选人（@某人或发送名片），选中的用户由ChoosePersonFragment以"user_info"返回
 */
public class ChoosePersonActivity extends BaseActivity {

    ChoosePersonFragment personFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_linearlayout);
        personFragment = new ChoosePersonFragment();
        personFragment.setIsAt(getIntent().getBooleanExtra("is_at", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, personFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
