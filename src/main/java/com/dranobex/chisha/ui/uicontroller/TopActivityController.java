/*
 * Sets up a single-page pager that holds an inflated activity view, with a circle indicator
 * attached to it. The constructor finds the pager and indicator, inflates the page, fills the
 * list, sets the adapter and listeners, and then binds clicks. The page change callbacks do
 * nothing, and a click shows a toast.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.GuidePagerAdapter;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.ScrollableViewPager;
import com.dranobex.model.delicacy.Activities;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TopActivityController implements ViewPager.OnPageChangeListener,View.OnClickListener {
    Context context;

    RelativeLayout container;

    Activities activities;



    ScrollableViewPager viewPager;

    CirclePageIndicator pageIndicator;


    View activityView;



    List<View> pages = new ArrayList<>();

    View rootView;

    public TopActivityController(Context context, View rootView,Activities activities){
        this.context = context;
        this.rootView = rootView;
        this.activities = activities;
        // Order is required: addPages uses the activityView from initViews, and setupPager needs
        // the filled list.
        initViews();
        addPages();
        setupPager();
        bindListeners();
    }

    private void initViews(){
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.vp);
        pageIndicator =(CirclePageIndicator) rootView.findViewById(R.id.cpi);
        // Inflated with no parent so that the pager adapter can attach it as the only page.
        activityView = LayoutInflater.from(context).inflate(R.layout.view_delicacy_activity, null, false);

    }

    private void addPages(){
        pages.add(activityView);
    }

    private void setupPager(){
        pageIndicator = ToastUtils.initCirclePagerIndicator(pageIndicator);
        // The adapter must be set before setViewPager, because the indicator reads the pager's
        // adapter when it attaches.
        viewPager.setAdapter(new GuidePagerAdapter(pages));

        viewPager.addOnPageChangeListener(this);
        pageIndicator.setViewPager(viewPager);
    }

    private void bindListeners(){
        // container is never assigned in this class, so the listener is bound only
        // if it is set first.
        if (container != null) {
            container.setOnClickListener(this);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Every click routed here shows the same toast, whichever view was clicked.
        ToastUtils.showToast(context,"ssss");
    }
}
