/*
 * Shows pictures in a two-column vertical staggered grid that reloads on pull-down. newInstance
 * keeps the context and holder in static fields and puts the tag in the arguments, and onCreate
 * copies the tag to its static field. onCreateView gives this fragment to a spacing decoration, an
 * adapter and a scroll listener, then starts the first load. refresh runs the load task again,
 * while loadMore only shows a toast.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.PicsRefreshListener;
import com.dranobex.chisha.widget.LMRecycleView;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One picture stream of a restaurant, its tag one of REPO_PICS_DISH, REPO_PICS_ENVIRONMENT and
 * REPO_PICS_OTHER. Tag, holder and context are static, so they hold those of the instance created
 * last; the pictures are each instance's own.
 */
public class PicsStreamFragment extends BaseFragment implements PicsRefreshListener {

    LMRecycleView recycleView;
    /**
     * Holds nine entries, all the same ic_add drawable id.
     */
    ArrayList<Integer> icons= new ArrayList<>(Arrays.asList(R.mipmap.ic_add,R.mipmap.ic_add,R.mipmap.ic_add
            ,R.mipmap.ic_add,R.mipmap.ic_add,R.mipmap.ic_add,R.mipmap.ic_add,R.mipmap.ic_add
            ,R.mipmap.ic_add));
    List<String> items = new ArrayList<>();
    static String findItemTag;
    static BlurGlassBuilder blurGlassHolder;
    static Context appContext;
    /**
     * Returned by getDivHeight and shared by all instances.
     */
    static int divHeight = 0;
    DisplayMetrics displayMetrics;
    int scrollY = 0;

    /**
     * Each call replaces the static context for every instance; the tag travels in the arguments
     * under FIND_ITEM_TAG.
     */
    public static Fragment newInstance(Context context, String findItemTag, BlurGlassBuilder blurGlassHolder) {
        appContext = context;
        Bundle args = new Bundle();
        args.putSerializable("FIND_ITEM_TAG", findItemTag);
        PicsStreamFragment fragment = new PicsStreamFragment();
        fragment.setArguments(args);
        PicsStreamFragment.blurGlassHolder = blurGlassHolder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs arguments from newInstance; the static tag then belongs to whichever instance ran
        // onCreate last.
        findItemTag = (String) getArguments().getSerializable("FIND_ITEM_TAG");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_recycle_view, container, false);
        recycleView = (LMRecycleView) rootView.findViewById(R.id.lv);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.addItemDecoration(new PicsSpacingDecoration(PicsStreamFragment.this,1));
        final PicsStreamAdapter picsStreamAdapter = new PicsStreamAdapter(PicsStreamFragment.this);
        recycleView.setAdapter(picsStreamAdapter);
        recycleView.setDataChangeListener(PicsStreamFragment.this);


        ViewGroup.LayoutParams lp = recycleView.getLayoutParams();
        // This is the list's height from its layout params before any scroll, and the scroll
        // listener gets both the params object and this starting value.
        final int height = lp.height;
        recycleView.setOnScrollListener(new PicsScrollListener(this,lp,height));
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Passes latitude and longitude of -1.0, but loadPage does not forward them to the task.
        loadPage(-1.0, -1.0);
        return rootView;
    }

    public static int getDivHeight() {
        return divHeight;
    }

    @Override
    public void refresh() {
        ToastUtils.showToast(getActivity(), "hero list refresh");
        // Pull-down shows a toast and reloads, while loadMore shows the same toast and starts no
        // load.
        loadPage(-1.0, -1.0);
    }

    @Override
    public void loadMore() {
        ToastUtils.showToast(getActivity(), "hero list refresh");
    }

    private void loadPage(double latitude, double longitude) {
        new PicsLoadTask(this, getActivity(), false).execute();
    }
}
