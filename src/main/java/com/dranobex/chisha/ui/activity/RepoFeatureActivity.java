/*
 * Lists the features people gave one restaurant (the "repo" extra), with agree counts, through
 * RepoFeatureTask.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.FeatureAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.question.FeatureModel;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

public class RepoFeatureActivity extends BaseActivity {

    LMListView lv;
    SwipeRefreshLayout refreshLayout;
    FeatureAdapter adapter;
    List<FeatureModel> features = new ArrayList<>();
    RepoModel repo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_feature);
        lv = (LMListView) findViewById(R.id.lv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnabled(false);
        repo = (RepoModel) getIntent().getSerializableExtra("repo");
        // The features are those of this restaurant, so its id is what the task sends.
        new RepoFeatureTask(this, this, true, refreshLayout, repo.getId()).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
