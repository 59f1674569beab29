/*
 * Hosts three picture streams (dish, environment and other) as child fragments and switches
 * between them when the event-bus tags REPO_PICS_DISH, REPO_PICS_ENVIRONMENT and REPO_PICS_OTHER
 * arrive. newInstance stores the context and header builder in statics shared by every instance.
 * onActivityCreated shows the dish stream first. Each switch hides all child fragments, then adds
 * the requested stream the first time or shows the existing one, inside a single transaction. The
 * container id comes from a view in the builder's blur header, not from this fragment's own
 * layout.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RepoPicsFragment extends Fragment {

    int repoId;
    ScrollView scrollView;
    int blankHeight;
    static BlurGlassBuilder blurHeader;
    private static Context appContext;
    int containerId = 0;
    Fragment dishStream, environmentStream, otherStream;

    /**
     * Returns zero until onCreateView has read the blank view's height.
     */
    public int getViewBlankHeight() {
        return blankHeight;
    }

    public static Fragment newInstance(Context context, int repoId, BlurGlassBuilder builder) {
        appContext = context;
        Bundle args = new Bundle();
        args.putSerializable("repo_id", repoId);
        RepoPicsFragment fragment = new RepoPicsFragment();
        fragment.setArguments(args);
        blurHeader = builder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repoId = (Integer) getArguments().getSerializable("repo_id");
        resetStatics();
    }

    private static void resetStatics() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repo_pics, container, false);
        scrollView = (ScrollView) rootView.findViewById(R.id.sv_repo_pics);
        // This is the declared layout height, not a measured one, so it is negative for
        // MATCH_PARENT or WRAP_CONTENT.
        blankHeight = rootView.findViewById(R.id.view_pics_blank).getLayoutParams().height;
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreateView, after the activity exists, because the
        // container is looked up in the blur header.
        showPicsType(0);
    }

    private void showPicsType(int type) {
        ToastUtils.showToast(appContext, "picsFragmentType====" + type);
        FragmentManager fmx = getChildFragmentManager();
        FragmentTransaction ftx = fmx.beginTransaction();
        // Zero means the container has not been looked up yet; after the first lookup the id is
        // kept.
        if (containerId == 0) {
            containerId = blurHeader.getBlurHeader().findViewById(R.id.repo_pics_container).getId();
        }
        // Everything is hidden first, so only the requested stream is visible once the transaction
        // commits.
        hideAllFragments(fmx, ftx);
        // Types other than 0, 1 and 2 commit with every stream hidden.
        switch (type) {
            case 0:
                // The tag lookup means each stream is created once per child manager and only
                // shown on later switches.
                if (fmx.findFragmentByTag("REPO_PICS_DISH") == null) {
                    new PicsStreamFragment();
                    dishStream = PicsStreamFragment.newInstance(appContext, "REPO_PICS_DISH", blurHeader);
                    ftx.add(containerId, dishStream, "REPO_PICS_DISH");
                } else {
                    ftx.show(fmx.findFragmentByTag("REPO_PICS_DISH"));
                }
                break;
            case 1:
                if (fmx.findFragmentByTag("REPO_PICS_ENVIRONMENT") == null) {
                    new PicsStreamFragment();
                    environmentStream = PicsStreamFragment.newInstance(appContext, "REPO_PICS_ENVIRONMENT", blurHeader);
                    ftx.add(containerId, environmentStream, "REPO_PICS_ENVIRONMENT");
                } else {
                    ftx.show(fmx.findFragmentByTag("REPO_PICS_ENVIRONMENT"));
                }
                break;
            case 2:
                if (fmx.findFragmentByTag("REPO_PICS_OTHER") == null) {
                    new PicsStreamFragment();
                    otherStream = PicsStreamFragment.newInstance(appContext, "REPO_PICS_OTHER", blurHeader);
                    ftx.add(containerId, otherStream, "REPO_PICS_OTHER");
                } else {
                    ftx.show(fmx.findFragmentByTag("REPO_PICS_OTHER"));
                }
                break;
        }
        ftx.commit();
    }

    private void hideAllFragments(FragmentManager fmx, FragmentTransaction ftx) {
        // The list can be null when no child has been added, and it can contain null entries, so
        // both cases are checked.
        if (fmx.getFragments() != null) {
            for (Fragment f : fmx.getFragments()) {
                if (f != null) {
                    ftx.hide(f);
                }
            }
        }
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The posted string is ignored; only the tag selects the stream.
     */
    @Subscriber(tag = "REPO_PICS_DISH")
    private void showDishPics(String str) {
        showPicsType(0);
    }

    @Subscriber(tag = "REPO_PICS_ENVIRONMENT")
    private void showEnvironmentPics(String str) {
        showPicsType(1);
    }

    @Subscriber(tag = "REPO_PICS_OTHER")
    private void showOtherPics(String str) {
        showPicsType(2);
    }
}
