/*
 * Hosts a single TagBundleListFragment under a blurred header. An optional "TAG_TYPE" extra is
 * passed both to that fragment and to the search screen opened from the search bar. The screen
 * closes when "CLOSE_TAG_GROUP" is posted on EventBus, and on destroy it writes "refresh find"
 * into MyApp.refreshParams.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.main.TagBundleListFragment;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChooseChannelActivity extends BaseActivity {

    Fragment tagFragment;

    private BlurGlassBuilder blurGlass;

    /**
     * Null means no type was given; it is set only when the extra differs from -1.
     */
    Integer tagType;

    @OnClick(R.id.ll_back)
    void doBack() {
        onBackPressed();
    }

    @OnClick(R.id.rl_search)
    void doSearch() {
        Intent intent = new Intent(this, UniversalSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_FILTER", "FOLLOW_TAG");
        // Without a type, the search gets only the FOLLOW_TAG filter.
        if(tagType!=null){
            bundle.putInt("TAG_TYPE", tagType);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.content_choose_channel);
        setContentView(blurGlass.createView(this, R.layout.header_choose_channel, true));
        // -1 marks a missing extra. With no TAG_TYPE, tagType stays null and the fragment uses its
        // no-argument factory, so a real value of -1 cannot be passed through.
        if(getIntent().getIntExtra("TAG_TYPE", -1)!=-1){
            tagType = getIntent().getIntExtra("TAG_TYPE", -1);
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showTagFragment();
    }

    private void showTagFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The hides join the same transaction and take effect with the commit at the end.
        hideAllFragments(fragmentManager, transaction);
        // Looking up the tag first means a fragment the manager already holds is shown instead of
        // being added again.
        if(fragmentManager.findFragmentByTag("标签组") == null){
            if(tagType!=null){
                new TagBundleListFragment();
                tagFragment = TagBundleListFragment.newInstance(tagType);
            }else{
                new TagBundleListFragment();
                tagFragment = TagBundleListFragment.newInstance();
            }
            transaction.add(R.id.container, tagFragment, "标签组");
        }else{
            transaction.show(fragmentManager.findFragmentByTag("标签组"));
        }
        transaction.commit();
    }

    private void hideAllFragments(FragmentManager fragmentManager, FragmentTransaction transaction){
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    /**
     * The int payload is ignored; any CLOSE_TAG_GROUP post closes the screen.
     */
    @Subscriber(tag = "CLOSE_TAG_GROUP")
    private void addTag(int i){
        Log.e("ssss", "RCV ADD TAG FINISH CHOICE");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Set on every destroy, whether the screen closed by back, by the event or otherwise.
        MyApp.refreshParams = "refresh find";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_fix, R.anim.activity_close);
    }
}
