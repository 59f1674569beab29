/*
 * Shows a brand's bundle list and reports, by posting a Bundle under the event-bus tag
 * SHOW_BRAND_NAME, whether the brand name should be shown, using the same scroll-measurement rule
 * as the review list. newInstance keeps the header builder and tag in statics and the brand in the
 * arguments; onCreateView wires the list and starts BrandInfoLoadTask, and bindBundles builds the
 * adapter from the static sharedBrand. onScroll stores the first row's offset and the floating
 * bar's top in static fields that updateHeaderVisibility reads. repoId and listView are static
 * too, so they hold the values of the most recently created instance.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BrandBundleAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.chisha.widget.listview.LoadMoreListener2;
import com.dranobex.model.cherry_model.item.BrandModel;

import org.simple.eventbus.EventBus;

public class RepoInfoFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener, LoadMoreListener2 {

    BrandModel brandModel;
    static BlurGlassBuilder blurHeader;
    /**
     * Must be set before bindBundles runs, because its bundles feed the adapter.
     */
    static BrandModel sharedBrand;
    static String brandTag;
    boolean canLoadMore = true;

    boolean hasMore;
    View rootView;
    BrandBundleAdapter bundleAdapter;
    /**
     * Static because postHeaderVisibility is static; the posted ID is therefore whichever instance
     * last ran onCreate.
     */
    static int repoId;
    static LMListView listView;
    static Integer firstVisibleIndex, floatTop;
    protected static Integer headerOffset;
    static Context appContext;

    public static Fragment newInstance(BrandModel brandModel, BlurGlassBuilder builder, String name) {
        Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
        brandTag = name;
        Bundle args = new Bundle();
        args.putSerializable("repo_id", brandModel.getId());
        args.putSerializable("BRAND", brandModel);

        RepoInfoFragment fragment = new RepoInfoFragment();
        fragment.setArguments(args);
        RepoInfoFragment.blurHeader = builder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
        repoId = (Integer) getArguments().getSerializable("repo_id");
        brandModel = (BrandModel) getArguments().getSerializable("BRAND");
        // repoId is assigned above, before this post reads it.
        if (headerOffset == null) {

            postHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
        rootView = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        clearStaticState();

        listView = (LMListView) rootView.findViewById(R.id.lv);
        // A transparent selector, so pressed rows are not highlighted.
        listView.setSelector(new ColorDrawable(0));
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setDivider(null);
        listView.setDataChangeListener(this);
        listView.hideFooter();
        // Set after clearStaticState nulled it, so updateHeaderVisibility treats the list as
        // resting on its first row until onScroll measures.
        firstVisibleIndex = 0;

        loadBrandInfo();

        return rootView;
    }

    private void clearStaticState() {
        firstVisibleIndex = null;
        headerOffset = null;
        floatTop = null;
        appContext = null;
    }

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private void loadBrandInfo() {
        loadPage(repoId);
    }

    private void loadPage(Integer repoId) {

        listView.loading();
        new BrandInfoLoadTask(this, getActivity(), false, refreshLayout, repoId).execute();
    }

    /**
     * If the brand has no bundles, the list is left without an adapter.
     */
    final void bindBundles() {
        if (sharedBrand.getBundles() != null) {
            bundleAdapter = new BrandBundleAdapter(getActivity(), sharedBrand.getBundles(), brandTag, brandModel, sharedBrand);
            listView.setAdapter(bundleAdapter);
        }
    }

    @Override
    public void refresh() {
        // Uses this instance's brand id rather than the shared static repoId.
        loadPage(brandModel.getId());
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onResume() {

        super.onResume();
        listView = (LMListView) rootView.findViewById(R.id.lv);
        // When ToastUtils.canScrollUp reports false, the list is taken to be at its top, so the
        // brand name is hidden.
        if (!ToastUtils.canScrollUp(listView)) {
            postHeaderVisibility(View.GONE, View.VISIBLE);
        }
        if (headerOffset != null) {
            // nudge the list so the scroll callback runs again
            listView.smoothScrollBy(-1, 50);
            listView.smoothScrollBy(1, 50);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The local variable hides the static field, so measurements come from the list that sent
        // this event.
        LMListView listView = (LMListView) absListView;

        if (listView.getChildAt(0) != null) {

            // At the exact top, pull-to-refresh and the data-change listener are switched back on
            // and the name is hidden; otherwise both are switched off.
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {

                listView.setDataChangeListener(this);
                refreshLayout.setEnabled(true);
                postHeaderVisibility(View.GONE, View.VISIBLE);
            } else {

                // The header row is partly scrolled away, so its top (now negative) and the
                // floating bar's top are stored before visibility is recomputed.
                if (firstVisibleItem == 0) {
                    firstVisibleIndex = firstVisibleItem;
                    headerOffset = listView.getChildAt(0).getTop();
                    if (listView.getChildAt(0).findViewById(R.id.rg_float_repo) != null) {
                        floatTop = listView.getChildAt(0).findViewById(R.id.rg_float_repo).getTop();
                    }

                    appContext = getActivity();
                    updateHeaderVisibility();
                } else {
                    postHeaderVisibility(View.VISIBLE, View.GONE);
                }
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }

            // When the visible rows run past the last adapter item, the data-change listener is
            // attached again.
            if (firstVisibleItem + visibleItemCount > bundleAdapter.getCount()) {

                listView.setDataChangeListener(this);
                if (hasMore && canLoadMore) {

                    canLoadMore = false;
                }
            }
        }
    }

    /**
     * Example: with headerOffset -300 and dp2px returning 30, threshold is 330; a floatTop of 400
     * keeps the name hidden, and a floatTop of 300 shows it.
     */
    private static void updateHeaderVisibility() {
        Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
        if (firstVisibleIndex != null && firstVisibleIndex == 0) {
            if (headerOffset == null || floatTop == null) {

                Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
                postHeaderVisibility(View.GONE, View.VISIBLE);
            } else {
                // show the brand name once the floating bar scrolls near the top
                int threshold = -headerOffset + ToastUtils.dp2px(appContext, 10);
                if (threshold < floatTop) {
                    Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
                    postHeaderVisibility(View.GONE, View.VISIBLE);
                } else {
                    Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
                    postHeaderVisibility(View.VISIBLE, View.GONE);
                }
            }
        } else {
            Log.e("sssss", "===RepoInfoFragment===" + DebugUtils.getLineNumber(new Exception()));
            postHeaderVisibility(View.GONE, View.VISIBLE);
        }

    }

    /**
     * Posts only the first argument, as VISIBILITY, with the static repoId as ID.
     */
    private static void postHeaderVisibility(int v, int gone) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", repoId);
        bundle.putInt("VISIBILITY", v);
        EventBus.getDefault().post(bundle, "SHOW_BRAND_NAME");
    }

    public static void hideHeader(int height) {

        updateHeaderVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
