/*
 * Abstract base for list screens. It lays out a blurred header over a list view, binds the views
 * and registers on the EventBus. It then reads the repo extra and calls the subclass's loadData.
 * Because of this order in onCreate, loadData can rely on repo, lv and refreshLayout already being
 * set.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * common page with a list view inside a refresh layout
 */
public abstract class CommonListActivity<T> extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;
    @Bind(R.id.ll_left)
    TextView tvActionBarRight;
    @Bind(R.id.iv_find_search)
    ImageView ivAvctionbarRight;
    @Bind(R.id.lv)
    LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;



    @OnClick(R.id.ll_back)
    void doBack() {
        onBackPressed();
    }

    BlurGlassBuilder glassBuilder;
    RepoModel repo;
    /**
     * Starts empty; filling and showing it is left to subclasses.
     */
    List<T> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glassBuilder = new BlurGlassBuilder().contentLayout(R.layout.layout_listview);

        setContentView(glassBuilder.createView(this, R.layout.header_common,false));

        ButterKnife.bind(this);
        // Subclasses can declare EventBus subscribers on themselves; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        loadRepo();
        setupRefreshLayout();
        loadData();
    }

    private void loadRepo(){
        // Null when the launching intent carries no repo extra.
        repo = (RepoModel)getIntent().getSerializableExtra("repo");
    }

    private void setupRefreshLayout(){
        // The list is given the refresh layout, but the pull-to-refresh gesture itself stays
        // disabled.
        lv.setRefreshLayout(refreshLayout);
        refreshLayout.setEnabled(false);
    }

    /**
     * Called once from onCreate, after the views and repo are ready.
     */
    abstract void loadData();


    /**
     * 标题栏菜单事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back, and the call still falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
