/*
 * Shows one dish: a zoomable header image, a head view with the restaurant name and rating bar,
 * and a list of reviews. The dish comes from the "dish" extra, or when that is absent from a URI
 * whose scheme matches AppScheme.uri, which supplies only an id and a name. onCreate works in a
 * fixed order. It resolves the dish, builds the views, binds what the intent already carried, and
 * then starts DishDetailTask and DishReviewTask.
 */
package com.dranobex.chisha.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.DishDetailAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AppScheme;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.RateProgressBar;
import com.dranobex.chisha.widget.listview.LoadMoreZoomListView;
import com.dranobex.model.collection.PreferenceCountModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.ReviewModel;

import java.util.ArrayList;
import java.util.List;

public class DishDetailActivity extends BaseActivity {
    LoadMoreZoomListView listView;
    DishDetailAdapter dishAdapter;
    /**
     * Starts empty and is handed to DishDetailAdapter as its review list.
     */
    private List<ReviewModel> reviews = new ArrayList();

    private View headView;
    private View zoomView;
    private ImageView zoomImage;
    private RateProgressBar rateProgressBar;
    private TextView repoNameText;
    private View repoNameLayout;

    /**
     * Stays null when neither the extra nor a matching URI is present, in which case bindDish
     * draws nothing.
     */
    DishModel dish;//菜品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_detail);
        initialize();
        if (dish == null) {
            finish();
            return;
        }
        fetchNewsFeeds();
        // Must follow fetchNewsFeeds, since bindDish writes into the header views that method
        // creates.
        bindDish(dish);
        loadPreferences();
        loadReviews();
    }

    private void initialize() {
        dish = (DishModel) getIntent().getSerializableExtra("dish");
        //外链进入
        if (dish == null) {
            Uri uri = getIntent().getData();
            Log.d("devlog", "uri---->" + uri);
            if (uri != null && AppScheme.uri.getScheme().equals(uri.getScheme())) {
                // A "uid" parameter that is missing or not a number leaves the dish null, and
                // the page finishes.
                int id;
                try {
                    id = Integer.parseInt(uri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    return;
                }
                String displayName = uri.getQueryParameter("display_name");
                // Sets the title right away from the URI; bindDish later sets it again from the
                // dish it builds here.
                actionBar.setTitle(displayName);
                dish = new DishModel();
                dish.setId(id);
                dish.setDisplay_name(displayName);
            }
        }
    }

    private void fetchNewsFeeds() {

        // The zoom view and the head view are inflated separately: the zoom view goes to the list
        // as its stretchable header, and the head view goes to the adapter.
        listView = (LoadMoreZoomListView) findViewById(R.id.pullToZomListViewEx);
        zoomView = LayoutInflater.from(this).inflate(R.layout.view_zoom, null);
        headView = LayoutInflater.from(this).inflate(R.layout.view_dish_content_head, null);
        zoomImage = (ImageView) zoomView.findViewById(R.id.iv_zoom);
        zoomView.findViewById(R.id.iv_black).setVisibility(View.GONE);

        repoNameText = (TextView) headView.findViewById(R.id.tv_repo_name);
        rateProgressBar = (RateProgressBar) headView.findViewById(R.id.rpb);
        repoNameLayout = headView.findViewById(R.id.ll_repo_name);

        //获得屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置头部高度
        int mScreenHeight = dm.heightPixels;
        int mScreenWidth = dm.widthPixels;
        // The header height is three sevenths of the screen height, with the multiply done before
        // the integer divide; a 1920 px screen gives 1920*3/7 = 5760/7 = 822 px.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(mScreenWidth, mScreenHeight * 3 / 7);
        listView.setHeaderLayoutParams(lp);
        listView.setZoomView(zoomView);

        //填充内容适配器
        dishAdapter = new DishDetailAdapter(this, reviews, headView);
        listView.setAdapter(dishAdapter);

        //打开商户详情
        repoNameLayout.setOnClickListener(new RepoOpenListener(this));
    }

    void bindDish(DishModel dish) {
        if (dish != null) {
            //设置菜品名
            setTitle(dish.getDisplay_name());

            //绑定头部图片
            ImageUtils.displayImage(dish.getImage(), zoomImage);

            //绑定商户名
            if (dish.getRepo() != null) {
                repoNameText.setText(dish.getRepo().getDisplay_name());
            }

            //绑定评价统计
            if (dish.getCount() != null) {
                bindPreferenceCount(dish.getCount());
            }
        }
    }

    private void bindPreferenceCount(PreferenceCountModel count) {
        rateProgressBar.setText(count);
        rateProgressBar.setWidth(count);
    }

    private void loadPreferences() {
        // Started after bindDish, so the header already shows whatever the intent carried before
        // this task runs.
        DishDetailTask task = new DishDetailTask(this, this, true);
        task.execute();
    }

    private void loadReviews() {
        DishReviewTask task = new DishReviewTask(this, this, false);
        task.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
