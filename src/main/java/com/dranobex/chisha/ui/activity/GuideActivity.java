/*
 * Shows a five-page onboarding pager with a dot indicator and a title and description text above
 * and below it. onCreate binds the views and styles the indicator. It then shows the texts for
 * page 0, builds the pages, and attaches the adapter, the transformer, the indicator and a
 * page-change listener, in that order. The open-app view starts MainActivity, records that the app
 * is no longer on its first run, and closes this screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.GuidePagerAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.GuideTransformer;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.vp_guide)
    ViewPager guidePager;

    @Bind(R.id.cpi)
    CirclePageIndicator indicator;

    ImageView dranobexIcon;

    @Bind(R.id.ll_guide)
    LinearLayout guideLL;

    @Bind(R.id.tv_guide_up)
    TextView guideTextUp;

    @Bind(R.id.tv_open_app)
    TextView tvOpenApp;

    /**
     * welcomeImages, titleResIds and descResIds are parallel, so one index is one page. initialize
     * sizes the pages from welcomeImages, while updateTitle indexes the other two arrays, so all
     * three must keep the same length.
     */
    int[] welcomeImages = {
            R.mipmap.welcome1,
            R.mipmap.welcome3,
            R.mipmap.welcome2,
            R.mipmap.welcome4,
            R.mipmap.flashlogo
    };

    int[] titleResIds = {
            R.string.welcome_to_chisha,
            R.string.smart_recommend,
            R.string.show_manner,
            R.string.meet_delicacy,
            R.string.open_chisha
    };

    int[] descResIds = {
            R.string.guide_desc_0,
            R.string.guide_desc_1,
            R.string.guide_desc_2,
            R.string.guide_desc_3,
            R.string.guide_desc_4
    };

    List<View> pages;

    @Bind(R.id.tv_guide_down)
    TextView tvGuideDown;

    /**
     * Starts at 0, so the onCreate call to updateTitle shows the first title and description. It
     * must stay in 0..4, or updateTitle throws ArrayIndexOutOfBoundsException.
     */
    int pageIndex = 0;

    boolean isFirstPage = true;

    Handler guideHandler = new GuideHandler(this);

    @OnClick(R.id.tv_open_app)
    void toMianClick() {
        // The order is: start MainActivity, then store the first-in flag as false, then finish.
        // Finishing drops this screen from the back stack, so Back from MainActivity does not
        // return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        AppPreferences.saveIsFirstIn(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must come before fetchNewsFeeds and updateTitle, because both dereference bound views.
        ButterKnife.bind(this);
        fetchNewsFeeds();
        updateTitle();
        // initialize runs here, which is the only place dranobexIcon is assigned.
        guidePager.setAdapter(new GuidePagerAdapter(initialize()));
        guidePager.setPageTransformer(true, new GuideTransformer());
        // The adapter is set first, because CirclePageIndicator.setViewPager requires the pager to
        // already have one.
        indicator.setViewPager(guidePager);
        guidePager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Builds one page per welcome image. Only the last page sets dranobexIcon and starts the drop
     * animation on it, so the field stays null until this runs.
     */
    List<View> initialize() {
        pages = new ArrayList<>();
        for (int i = 0; i < welcomeImages.length; i++) {
            // Inflated with no parent, so nothing is attached here. The views reach the pager only
            // through the list given to GuidePagerAdapter.
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
            // With five images, only i == 4 takes this branch: it fills iv_dranobex_icon and
            // starts the drop animation. Pages 0 to 3 fill iv_guide instead.
            if (i == welcomeImages.length - 1) {
                dranobexIcon = (ImageView) view.findViewById(R.id.iv_dranobex_icon);
                dranobexIcon.setImageResource(welcomeImages[i]);
                AnimationUtils2.showBallDropAnim(dranobexIcon);
            } else {
                ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(welcomeImages[i]);
            }
            pages.add(view);
        }
        return pages;
    }

    private void fetchNewsFeeds() {
        // Converts dp to pixels. For example, at density 2.0 the radius becomes 3 * 2.0 = 6 px,
        // and the stroke width is 0 px at any density.
        float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(3 * density);
        indicator.setStrokeWidth(0 * density);
        indicator.setPageColor(getResources().getColor(R.color.black));
        indicator.setStrokeColor(getResources().getColor(R.color.black));
        indicator.setFillColor(getResources().getColor(R.color.white));
    }

    /**
     * Reads pageIndex. For example, pageIndex 2 shows show_manner and guide_desc_2.
     */
    final void updateTitle() {
        guideTextUp.setText(titleResIds[pageIndex]);
        tvGuideDown.setText(descResIds[pageIndex]);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This relies on initialize() having run in onCreate, because dranobexIcon is only assigned
        // there.
        dranobexIcon.clearAnimation();
        AnimationUtils2.clearBallAnim();
        super.onDestroy();
    }
}
