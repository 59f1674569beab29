package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.RepoListFragment;
import com.dranobex.model.bucket.BucketModel;

/**
 * 食单里的餐馆列表
 */
public class RepoListActivity extends BaseActivity {

    BucketModel bucket;
    RepoListFragment repoListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_linearlayout);
        bucket = (BucketModel) getIntent().getSerializableExtra("bucket");
        setTitle(bucket.getDisplay_name());
        repoListFragment = RepoListFragment.getInstance(bucket.getId());
        repoListFragment.setIsShowEdit(getIntent().getBooleanExtra("is_show_edit", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, repoListFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
