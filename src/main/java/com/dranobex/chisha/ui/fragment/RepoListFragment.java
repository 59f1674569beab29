/*
 * Shows the restaurants stored in one bucket as a paged list and opens a restaurant page on tap.
 * The bucket id travels in the fragment arguments. onCreateView binds the views, registers for
 * EventBus events, sets up an adapter over repoList and starts the first FetchBucketRestaurantTask
 * at offset 0. Later pages come from loadMore, which uses the current list size as the offset. An
 * "update_bucket" subscriber drops a restaurant from repoList when it is deleted from, or moved
 * out of, this bucket.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RepoAdapter;
import com.dranobex.chisha.ui.activity.RepoPageActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.bucket.BucketEvent;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RepoListFragment extends BaseFragment implements AdapterView.OnItemClickListener,RefreshListener {
    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Read from the "bucket_id" argument in onCreateView, with -1 when it is missing. It is used
     * for both the requests and the adapter.
     */
    int bucketId;
    /**
     * Must be set through setIsShowEdit before onCreateView, because setupListView copies it into
     * the adapter only once.
     */
    boolean showSetting = false;

    /**
     * Stores the bucket id in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static RepoListFragment getInstance(int bucketId) {

        RepoListFragment fragment = new RepoListFragment();
        Bundle b = new Bundle();
        b.putInt("bucket_id",bucketId);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, view);
        // Registration lets updateBucket receive events. onDestroy undoes it.
        EventBus.getDefault().register(this);
        bucketId = getArguments().getInt("bucket_id",-1);
        // Must run after ButterKnife.bind and after bucketId is read, since it uses the bound
        // views and passes bucketId to the adapter.
        setupListView();
        loadRepos(bucketId,0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupListView(){
        // The adapter is given repoList itself, which the fetch task and updateBucket modify in
        // place.
        adapter = new RepoAdapter(getActivity(),repoList);
        adapter.setIsShowSetting(showSetting);
        adapter.setBucket_id(bucketId);

        listView.setFocusable(false);
        // The pull gesture is turned off and refresh() is empty, so only loadMore fetches further
        // pages.
        refreshLayout.setEnabled(false);
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void loadRepos(int bucketId, int offset){

        new FetchBucketRestaurantTask(this,getActivity(),false,refreshLayout,bucketId,offset).execute();
    }
    /**
     * Shared with FetchBucketRestaurantTask, which appends each page to it. Its size is the offset
     * for the next request.
     */
    List<RepoModel> repoList = new ArrayList<>();
    RepoAdapter adapter;

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // With 20 restaurants loaded, for example, the next request starts at offset 20.
        loadRepos(bucketId, repoList.size());
    }

    /**
     * Cleared by the fetch task after its first success, which limits the list animation to the
     * first page.
     */
    boolean firstLoad = true;



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setIsShowEdit(boolean isShow) {
        showSetting = isShow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), RepoPageActivity.class);
        // The position indexes repoList directly, and the chosen model is passed as the "repo"
        // extra.
        intent.putExtra("repo", repoList.get(position));
        startActivity(intent);
    }

    /**
     * Receives events posted with the "update_bucket" tag. "delete_bucket_repo" removes the
     * matching restaurant. "reset_repo" removes it only when none of the event's buckets has this
     * fragment's bucket id. Any other type only refreshes the adapter.
     */
    @Subscriber(tag = "update_bucket")
    private void updateBucket(BucketEvent event) {
        switch (event.getType()) {
            case "delete_bucket_repo":
                RepoModel repoModel = null;
                // Matching uses the id because the event carries its own RepoModel instance. If
                // several entries match, the last one found is removed.
                for (RepoModel r : repoList) {
                    if (r.getId().equals(event.getRepoModel().getId())) {
                        repoModel = r;
                    }
                }
                if (repoModel != null)
                    repoList.remove(repoModel);
                break;
            case "reset_repo":
                // The repo is still in this bucket, so the list stays as it is
                for (BucketModel bucketModel : event.getBuckets()) {
                    if (bucketModel.getId().equals(bucketId)) {

                        return;
                    }
                }
                RepoModel repoModel2 = null;
                for (RepoModel r : repoList) {
                    if (r.getId().equals(event.getRepoModel().getId())) {
                        repoModel2 = r;
                    }
                }
                if (repoModel2 != null)
                    repoList.remove(repoModel2);

                // This branch notifies and returns by itself, so it never reaches the shared
                // notify after the switch.
                adapter.notifyDataSetChanged();
                return;
        }
        // Reached for "delete_bucket_repo" and for any type without a case, which changes nothing
        // but still refreshes the list.
        adapter.notifyDataSetChanged();
    }
}
