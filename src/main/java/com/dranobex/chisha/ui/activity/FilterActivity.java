/*
 * Shows a FilterFragment inside a blur-glass container and hands back its choices when the user
 * confirms. Confirming stores the fragment's bundle in the static MyApp.rankFilter, the rank's filter, sets
 * MyApp.filterConfirmed, sets RESULT_OK and finishes. The back icon and the source text
 * only go back and leave those statics untouched. The incoming extras are passed to the fragment
 * unchanged.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.FilterFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;

import org.simple.eventbus.EventBus;

public class FilterActivity  extends BaseActivity {

    final String tag = "FilterActivity";
    FilterFragment filterFragment;
    BlurGlassBuilder blurLayout;

    @OnClick(R.id.iv_back)
    void ivBack() {
        goBack();
    }

    @OnClick(R.id.tv_source)
    void tvBack() {
        goBack();
    }

    private void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_create)
    void confirm() {
        // The confirmed flag and bundle live in static fields on MyApp, so the caller reads them
        // from there and not from a result intent.
        MyApp.filterConfirmed = true;
        // RESULT_OK is set without an Intent, so the caller receives only the code.
        setResult(RESULT_OK);
        MyApp.rankFilter = filterFragment.getBundle();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurLayout = new BlurGlassBuilder()
                .contentLayout(R.layout.fragment_blur_container);
        setContentView(blurLayout.createView(this, R.layout.header_filter, true));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        showFilterFragment(bundle);

    }


    private void showFilterFragment(Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ToastUtils.hideFragment(fm, ft);
        // Because the tag "FILTER_TYPE" is fixed, the fragment is added once and shown again
        // later; filterFragment is assigned only on the add path.
        if (fm.findFragmentByTag("FILTER_TYPE") == null) {
            filterFragment = (FilterFragment) FilterFragment.newInstance(bundle);
            ft.add(R.id.container, filterFragment, "FILTER_TYPE");
        } else ft.show(fm.findFragmentByTag("FILTER_TYPE"));
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every fragment is queued for removal, and then EventBus and ButterKnife are both
        // released.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments() != null)
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
        EventBus.getDefault().unregister(this);
        // Unbinding at destroy drops the binder's hold on this activity.
        ButterKnife.unbind(this);
    }

}
