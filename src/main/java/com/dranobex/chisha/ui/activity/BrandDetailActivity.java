/*
 * Shows one brand under a blurred header with a collect toggle and two radio tabs that swap an
 * info fragment and an evaluation fragment in one container. The brand comes from the serialized
 * "BRAND" extra or, failing that, from a deep link carrying "uid" and "display_name", and is then
 * fetched by LoadBrandTask. A collect tap starts PostBrandCollectionTask or
 * DeleteBrandCollectionTask and flips the icon at once. The "REFRESH_STATUS" event later clears
 * the pending flag and applies the state kept by MyApp.getStatus. Other EventBus tags pick the
 * tab, toggle header parts and close the screen, with registration held from onCreate to
 * onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.RepoEvaluationFragment;
import com.dranobex.chisha.ui.fragment.Repo.RepoInfoFragment;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.autofit_textview.AutofitTextView;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.ItemIdModel;
import com.dranobex.model.cherry_model.ThroughCherryModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BrandDetailActivity extends BaseActivity {

    @Bind(R.id.civ_add_like)
    CircleImageView civFollowStauts;
    @Bind(R.id.tv_source)
    AutofitTextView tvBack;
    @Bind(R.id.tv_actionbar_title)
    AutofitTextView tvActionBaeTitle;
    @Bind(R.id.rb_fixed_repo_info)
    RadioButton rbFixedRepoInfo;
    @Bind(R.id.rb_fixed_repo_evaluation)
    RadioButton rbFixedRepoEvaluation;

    private BlurGlassBuilder blurGlass;
    Fragment infoFragment, evaluationFragment;

    final String logTag = "==BrandDetailActivity==";
    String sourceText;

    BrandModel brand;
    /**
     * Starts true and is set false in onPause; finishBrand closes the screen only once it is
     * false.
     */
    boolean isActive = true;
    /** Set while a collect or uncollect request is out; "REFRESH_STATUS" clears it. */
    boolean collectPending;

    @OnClick(R.id.ll_back)
    void onBack() {
        onBackPressed();
    }

    /**
     * A missing token opens login and stops here. Otherwise the icon flips at once, before the
     * collect or uncollect request finishes, and taps wait for its answer.
     */
    @OnClick(R.id.civ_add_like)
    void addLike() {
        if (!checkTokenIsEmpty(this) && !collectPending) {
            collectPending = true;
            // A null is_collected counts as not collected, so the tap sends a collect request.
            if (brand.getIs_collected() != null && brand.getIs_collected()) {
                deleteBrandCollections(brand.getId());
                civFollowStauts.setImageResource(R.mipmap.icon_not_collect);
                civFollowStauts.setFillColor(getResources().getColor(R.color.white));
            } else {
                // The collect body is a ThroughCherryModel wrapping a new ItemIdModel with nothing
                // set on it here.
                ThroughCherryModel throughCherryModel = new ThroughCherryModel();
                ItemIdModel item_id = new ItemIdModel();
                throughCherryModel.setThrough(item_id);
                postBrandCollections(brand.getId(), throughCherryModel);
                civFollowStauts.setImageResource(R.mipmap.icon_collected);
                civFollowStauts.setFillColor(getResources().getColor(R.color.green));
            }
        }
    }

    @OnClick(R.id.rb_fixed_repo_info)
    void onInfoClick() {
        setFragment(0);
    }

    @OnClick(R.id.rb_fixed_repo_evaluation)
    void onEvaluationClick() {
        setFragment(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.fragment_blur_container);
        setContentView(blurGlass.createView(this, R.layout.header_city, false));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        loadBrandFromIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared MyApp.editingBranch, which BranchDetailActivity checks before creating
        // a branch, each time this screen comes to the front.
        MyApp.editingBranch = null;
    }

    private void loadBrandFromIntent(Intent intent) {
        sourceText = intent.getStringExtra("SOURCE");
        brand = (BrandModel) intent.getSerializableExtra("BRAND");
        // The title text is filled in but hidden; the SHOW_BRAND_NAME event decides when it
        // appears.
        if (brand != null) {
            loadBrand(brand.getId());
            tvActionBaeTitle.setText(brand.getDisplay_name());
            tvActionBaeTitle.setVisibility(View.GONE);
        } else {
            // Deep-link fallback. A missing or non-numeric "uid" finishes the activity.
            Uri uri = getIntent().getData();
            // Only the scheme is compared with BRAND_DETAIL_URI; host and path are not checked.
            if (uri != null && AppUriConfig.BRAND_DETAIL_URI.getScheme().equals(uri.getScheme())){
                brand = new BrandModel();
                int mId;
                try {
                    mId = Integer.parseInt(uri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    // Returning here skips the rest of the method, while the finish in the else
                    // branch below still falls through to updateSourceText.
                    finish();
                    return;
                }
                // The activity title and the brand's display name both come from the same query
                // parameter.
                setTitle( uri.getQueryParameter("display_name"));
                brand.setId(mId);
                brand.setDisplay_name(uri.getQueryParameter("display_name"));
                tvActionBaeTitle.setText(brand.getDisplay_name());
                tvActionBaeTitle.setVisibility(View.GONE);
                loadBrand(brand.getId());
            }else{
                finish();
            }
        }
        updateSourceText();
    }

    @Subscriber(tag = "SHOW_BRAND_NAME")
    void showBrandName(Bundle bundle) {
        // visibility defaults to 0, which is View.VISIBLE, when the bundle lacks it.
        Integer id = bundle.getInt("ID", -1);
        int visibility = bundle.getInt("VISIBILITY");
        tvActionBaeTitle.setVisibility(visibility);
        // div and div_base are touched only when the rg group exists in the blur header.
        if(blurGlass.getBlurHeader().findViewById(R.id.rg) != null){
            blurGlass.getBlurHeader().findViewById(R.id.rg).setVisibility(visibility);
            if(blurGlass.getBlurHeader().findViewById(R.id.div) != null){
                blurGlass.getBlurHeader().findViewById(R.id.div).setVisibility(visibility);}
            // div_base gets the opposite of VISIBLE (0) / GONE (8)
            if(blurGlass.getBlurHeader().findViewById(R.id.div_base) != null){
                blurGlass.getBlurHeader().findViewById(R.id.div_base).setVisibility(8 - visibility);}
        }
    }

    private void loadBrand(int brand_id) {
        fetchBrand(brand_id);
    }

    private void updateSourceText() {
        if(sourceText!=null){
            tvBack.setText(sourceText);
        }
    }

    /**
     * Prefers the collect state kept by MyApp.getStatus for this brand and falls back to the brand
     * field.
     */
    final void refreshCollectStatus() {
        if (MyApp.getStatus(brand) != null) {
            BrandModel bm = (BrandModel) MyApp.getStatus(brand);
            updateCollectionIcon(bm);
        } else {
            updateCollectionIcon(brand);
        }
    }

    /**
     * Both checks run in turn, so collected_at decides whenever it is non-null. For example,
     * is_collected true with collected_at "" ends on the not-collected icon. If both are null, the
     * icon is left as it was.
     */
    private void updateCollectionIcon(BrandModel brandModel) {
        if (brandModel.getIs_collected() != null) {
            if (brandModel.getIs_collected()) {
                civFollowStauts.setImageResource(R.mipmap.icon_collected);
                civFollowStauts.setFillColor(getResources().getColor(R.color.green));
            } else {
                civFollowStauts.setImageResource(R.mipmap.icon_not_collect);
                civFollowStauts.setFillColor(getResources().getColor(R.color.white));
            }
        }

        if (brandModel.getCollected_at() != null) {
            if (brandModel.getCollected_at().length() > 0) {
                civFollowStauts.setImageResource(R.mipmap.icon_collected);
                civFollowStauts.setFillColor(getResources().getColor(R.color.green));
            } else {
                civFollowStauts.setImageResource(R.mipmap.icon_not_collect);
                civFollowStauts.setFillColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Runs on a radio tap and on the SET_BRAND_FRAGMENT event. 0 means info and 1 means
     * evaluation; any other value adds or shows nothing but still commits the transaction.
     */
    @Subscriber(tag = "SET_BRAND_FRAGMENT")
    final void setFragment(int repoStatus) {
        switchRb(repoStatus);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ToastUtils.hideFragment(fragmentManager, transaction);
        switch (repoStatus) {
            case 0:
                // Each tab fragment is created once under its tag and then reused by showing it
                // again, with its static hideHeader called for this brand id.
                if (fragmentManager.findFragmentByTag("REPO_INFO") == null) {
                    new RepoInfoFragment();
                    // Needs brand to be set, because its display name is passed to the fragment
                    // factory.
                    infoFragment = RepoInfoFragment.newInstance(brand, blurGlass, brand.getDisplay_name());
                    transaction.add(R.id.container, infoFragment, "REPO_INFO");
                } else {
                    transaction.show(fragmentManager.findFragmentByTag("REPO_INFO"));
                    RepoInfoFragment.hideHeader(brand.getId());
                }
                break;
            case 1:
                if (fragmentManager.findFragmentByTag("REPO_EVALUATION") == null) {
                    new RepoEvaluationFragment();
                    evaluationFragment = RepoEvaluationFragment.newInstance(brand, blurGlass, brand.getDisplay_name());
                    transaction.add(R.id.container, evaluationFragment, "REPO_EVALUATION");
                } else {
                    transaction.show(fragmentManager.findFragmentByTag("REPO_EVALUATION"));
                    RepoEvaluationFragment.hideHeader(brand.getId());
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Both buttons are set explicitly so one is checked and the other cleared; any other value
     * changes neither.
     */
    public void switchRb(int checkItem) {
        switch (checkItem) {
            case 0:
                rbFixedRepoInfo.setChecked(true);
                rbFixedRepoEvaluation.setChecked(false);
                break;
            case 1:
                rbFixedRepoInfo.setChecked(false);
                rbFixedRepoEvaluation.setChecked(true);
                break;
        }
    }

    private void fetchBrand(int id) {
        new LoadBrandTask(this, this, true, id).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Subscriber(tag = "FINISH_BRAND_ACTIVITY")
    void finishBrand(int finish) {
        // Closes only if onPause has run at least once since creation.
        if (!isActive)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void postBrandCollections(int brand_id, ThroughCherryModel throughCherryModel) {
        new PostBrandCollectionTask(this, this, false, brand_id, throughCherryModel).execute();
    }

    public void deleteBrandCollections(int brand_id) {
        new DeleteBrandCollectionTask(this, this, false, brand_id).execute();
    }

    @Subscriber(tag = "REFRESH_STATUS")
    private void refreshStatus(int refresh) {
        // Cleared before anything else so the button accepts taps again even when no kept state
        // exists.
        collectPending = false;
        if (MyApp.getStatus(brand) != null) {
            BrandModel bm = (BrandModel) MyApp.getStatus(brand);
            // the kept state becomes the page's, so the next tap on the button undoes this one
            brand = bm;
            updateCollectionIcon(bm);
        } else {
            updateCollectionIcon(brand);
        }
    }

    public static boolean checkTokenIsEmpty(Context context) {
        String token = UserSession.getAccessToken();
        // A true result means login was opened and the caller should stop. The cast below requires
        // context to be an Activity.
        if (token.isEmpty()) {
            Intent it = new Intent(context, LoginActivity.class);
            context.startActivity(it);
            ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish on this screen, including the deep-link failures and FINISH_BRAND_ACTIVITY,
        // goes through this exit animation.
        overridePendingTransition(R.anim.activity_half_horizonal_entry, R.anim.activity_horizonal_exit);
    }
}
