/*
 * Shows one branch under a blurred header hosting a single BranchDetailFragment, in one of two
 * modes picked by the "BRANCH_DETAIL_TYPE" extra. Show mode titles the header from the serialized
 * "BRANCH" extra. Edit mode shows a create button whose tap checks the shared MyApp.editingBranch
 * and runs CreateBranchTask. In edit mode the three exit paths (iv_back, tv_source, system back)
 * and each successful submit post "FINISH_EDIT_BRANCH" on EventBus. The screen stays registered on
 * EventBus from onCreate to onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.BranchDetailFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.BranchModel;

import org.simple.eventbus.EventBus;

public class BranchDetailActivity extends BaseActivity {

    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;
    @Bind(R.id.tv_create)
    TextView tvCreate;

    Fragment fragment;

    BranchModel branch;
    BlurGlassBuilder blurGlass;
    String sourceText, detailType;
    int branchId;

    @OnClick(R.id.iv_back)
    void ivBack(){
        closeAndNotify();
    }

    @OnClick(R.id.tv_source)
    void tvBack(){
        closeAndNotify();
    }

    private void closeAndNotify(){
        // Only the edit type posts the finish event; show mode and unknown types just close.
        switch (detailType){
            case "BRANCH_DETAIL_TYPE_EDIT":
                EventBus.getDefault().post(0, "FINISH_EDIT_BRANCH");
                break;
        }
        // Calls the superclass back handling rather than this class's onBackPressed, which would
        // post FINISH_EDIT_BRANCH a second time in edit mode.
        super.onBackPressed();
    }

    @OnClick(R.id.tv_create)
    void doCreate(){
        // Outside edit mode a create tap does nothing; tvCreate is made visible only in edit mode.
        switch (detailType){
            case "BRANCH_DETAIL_TYPE_EDIT":
                submitBranch();
                break;
        }
    }

    private void submitBranch(){
        if(validateBranch()){
            // The finish event is posted right after the task is started, without waiting for its
            // result.
            new CreateBranchTask(this, this, false).execute();
            EventBus.getDefault().post(0, "FINISH_EDIT_BRANCH");
        }
    }

    /**
     * Checks the display name, then the address, and toasts only the first one that is null; empty
     * strings pass. MyApp.editingBranch must be set before create is tapped.
     */
    private boolean validateBranch(){
        boolean isValidated = false;
        if(MyApp.editingBranch.getDisplay_name() == null){
            ToastUtils.showToast(this, "门店名称不能为空");
        }else if(MyApp.editingBranch.getAddress() == null){
            ToastUtils.showToast(this, "地址不能为空");
        }else{
            isValidated = true;
        }
        return isValidated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.fragment_blur_container);
        // ButterKnife.bind must follow setContentView so the header views it looks up exist.
        setContentView(blurGlass.createView(this, R.layout.header_branch, true));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();

        // The extras must include this string; a String switch on a null value throws
        // NullPointerException.
        detailType = bundle.getString("BRANCH_DETAIL_TYPE");

        switch (detailType){
            case "BRANCH_DETAIL_TYPE_SHOW":
                sourceText = bundle.getString("SOURCE");
                // Show mode needs the BRANCH extra, because its display name becomes the title.
                branch = (BranchModel)bundle.getSerializable("BRANCH");
                tvSource.setText(sourceText);
                tvTitle.setText(branch.getDisplay_name());
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                // A missing ID reads as 0.
                branchId = bundle.getInt("ID", 0);
                tvSource.setText(getString(R.string.cancel));
                tvTitle.setText(getString(R.string.create_branch));
                tvCreate.setVisibility(View.VISIBLE);
                break;
        }
        // The whole extras bundle is handed to the fragment factory.
        showDetailFragment(bundle);
    }

    private void showDetailFragment(Bundle bundle){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ToastUtils.hideFragment(fragmentManager, transaction);
        // Looking up the "BRAND" tag first means a fragment the manager already holds is shown
        // instead of being added a second time.
        if(fragmentManager.findFragmentByTag("BRAND") == null){
            new BranchDetailFragment();
            fragment = BranchDetailFragment.newInstance(bundle);
            transaction.add(R.id.container, fragment, "BRAND");
        }else{
            transaction.show(fragmentManager.findFragmentByTag("BRAND"));
        }
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // The edit-mode event is posted after the superclass has handled back.
        super.onBackPressed();
        switch (detailType){
            case "BRANCH_DETAIL_TYPE_EDIT":
                EventBus.getDefault().post(0, "FINISH_EDIT_BRANCH");
                break;
        }
    }
}
