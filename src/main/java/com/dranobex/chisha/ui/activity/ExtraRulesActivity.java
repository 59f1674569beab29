/*
 * Shows the extra rules for using a named coupon at one restaurant. The "coupon" extra is a plain
 * string name, and the "repo" extra supplies the restaurant's display name and its list of rules.
 * The views are looked up by id first and then filled once during onCreate.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.model.repo.RepoModel;

public class ExtraRulesActivity extends BaseActivity {

    TextView rulesText;
    ListView rulesList;
    String couponName;
    RepoModel repo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_rules);
        bindViews();
        initContent();
    }

    private void bindViews() {
        rulesText = (TextView) findViewById(R.id.tv_extra_rules);
        rulesList = (ListView) findViewById(R.id.lv_extra_rulse);
    }

    private void initContent() {
        couponName = getIntent().getStringExtra("coupon");
        repo = (RepoModel) getIntent().getSerializableExtra("repo");
        setTitle(R.string.extra_rules);
        // The heading sentence names both the restaurant and the coupon.
        rulesText.setText("在 " + repo.getDisplay_name() + " 使用 " + couponName + " 的额外规则");
        // Each entry from getExtra_requirements becomes one row in the platform's single-line list
        // item layout.
        rulesList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                repo.getExtra_requirements()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home button works like back, and the call still passes on to super
            // afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
