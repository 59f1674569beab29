/*
 * Lets the user give each image in CameraFlags.galleryImages a dish, a good/normal/bad rating and
 * a comment, one image at a time, then passes the results on. Per-image state lives in reviews,
 * kept the same length and order as galleryImages, where null means no dish is chosen yet;
 * currentIndex picks the entry the form shows. onCreate builds the form, then either starts a dish
 * search for the repo or reuses CameraFlags.dishModels as the dish list. submitAndNext checks
 * every entry, appends reviews and upload models to the shared upload model and opens
 * EditShareActivity; on failure showReview moves the form to the first incomplete entry.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.DishRepoAdapter;
import com.dranobex.chisha.adapter.ResultPreviewAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.share.ReviewModel;
import com.dranobex.model.share.UploadImgModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements the editor-action listener so the Done key on the comment field submits like the Next
 * menu item.
 */
public class EditFoodInfoActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.hlv_preview_food) HListView hlvPreviewFood;
    @Bind(R.id.iv_food) ImageView ivFood;
    @Bind(R.id.et_food_name) EditText etFoodName;
    @Bind(R.id.proBar) CircleProgressBar proBar;
    @Bind(R.id.ll_search_food) LinearLayout llSearchFood;
    @Bind(R.id.rb_good) RadioButton rbGood;
    @Bind(R.id.rb_normal) RadioButton rbNormal;
    @Bind(R.id.rb_bad) RadioButton rbBad;
    @Bind(R.id.rg_evaluation) RadioGroup rgEvaluation;
    @Bind(R.id.et_text) EditText etText;
    @Bind(R.id.ll_review_content) LinearLayout llReviewContent;

    @Bind(R.id.lv_food) ListView lvFood;
    View footerView;
    TextView createButton;
    ResultPreviewAdapter previewAdapter;
    DishRepoAdapter dishAdapter;

    /**
     * Slot i belongs to galleryImages index i; buildUploadImgModels relies on that pairing.
     */
    List<ReviewModel> reviews;
    /**
     * validateReviews and allReviewsFilled move this to the first incomplete entry before the form
     * is redrawn.
     */
    int currentIndex = 0;
    boolean resetPending = true;

    /**
     * dishes is the list the adapter shows, while allDishes holds the full list; it is copied back
     * into dishes when an image with no review is shown, and saved to CameraFlags.dishModels on
     * submit.
     */
    List<DishModel> dishes;
    List<DishModel> allDishes;
    /**
     * Stays null when the upload model has no repo, and then no search is started.
     */
    Integer repoId;
    String currentQuery;
    InputMethodManager inputMethodManager;
    MenuItem nextMenuItem;

    List<UploadImgModel> uploadImgModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_food_info);
        ButterKnife.bind(this);

        initialize();
        fetchNewsFeeds();
        initPreview();
        initDishList();
        initListeners();

        if (CameraFlags.dishModels == null) {                                                       //no cached dish list: search the repo's dishes if a repo is set
            if (repoId != null) {
                // Spaces are stripped from the query, and null is passed for next.
                searchFood(repoId, etFoodName.getText().toString().replace(" ", ""), null);
            } else {
                proBar.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        } else {
            // allDishes holds the cached list itself, but dishes gets its own copy of the
            // elements, so clearing dishes later leaves the cache intact.
            allDishes = CameraFlags.dishModels;
            for (DishModel dish : allDishes) {
                dishes.add(dish);
            }
            proBar.setVisibility(View.GONE);
            dishAdapter = new DishRepoAdapter(this, dishes, CameraFlags.getUploadShareModel().getRepo());
            lvFood.setAdapter(dishAdapter);
            lvFood.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * One null per gallery image keeps reviews the same size as galleryImages; three images give
     * [null, null, null].
     */
    private void initialize() {
        reviews = new ArrayList<>();
        dishes = new ArrayList<>();
        allDishes = new ArrayList<>();
        for (int i = 0; i < CameraFlags.galleryImages.size(); i++) {
            reviews.add(null);
        }
        if (CameraFlags.getUploadShareModel().getRepo() != null) {
            repoId = CameraFlags.getUploadShareModel().getRepo().getId();
        }
    }

    /**
     * Prepares views, not data: it hides the keyboard, colours the progress bar, shows the first
     * image and adds a footer with its create button hidden.
     */
    private void fetchNewsFeeds() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etFoodName.getWindowToken(), 0);

        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        // currentIndex is still 0 here, so galleryImages must not be empty.
        ImageUtils.displayLocalRoundImage(CameraFlags.galleryImages.get(currentIndex).getResultImgPath(), ivFood);

        footerView = LayoutInflater.from(this).inflate(R.layout.view_list_create_footer, null);
        createButton = (TextView) footerView.findViewById(R.id.tv_create);
        createButton.setVisibility(View.GONE);
        // The footer goes on before initDishList calls setAdapter, since older ListView versions
        // reject footers added after an adapter.
        lvFood.addFooterView(footerView);

        etText.setOnEditorActionListener(this);
    }

    private void initPreview() {
        // With a single image the preview strip is hidden; onCreateOptionsMenu also relabels Next
        // as Done in that case.
        if (CameraFlags.galleryImages.size() == 1) {
            hlvPreviewFood.setVisibility(View.GONE);
        }
        previewAdapter = new ResultPreviewAdapter(this, CameraFlags.galleryImages);
        hlvPreviewFood.setAdapter(previewAdapter);
        hlvPreviewFood.setChoiceMode(1);                                                            //single choice
        // Checks the first image to match currentIndex 0.
        hlvPreviewFood.setItemChecked(0, true);
        hlvPreviewFood.setOnItemClickListener(new FoodItemClickListener3(this));
    }

    /**
     * Builds a new FoodSearchTask with the repo, query and next value and executes it at once.
     */
    private void searchFood(Integer repoId, String foodName, String next) {
        new FoodSearchTask(this, this, false, repoId, foodName, next).execute();
    }

    private void initDishList() {
        dishAdapter = new DishRepoAdapter(this, dishes, CameraFlags.getUploadShareModel().getRepo());
        lvFood.setAdapter(dishAdapter);
        lvFood.setOnItemClickListener(new FoodItemClickListener(this));
    }

    private void initListeners() {
        etFoodName.addTextChangedListener(new FoodNameWatcher(this));
        rgEvaluation.setOnCheckedChangeListener(new EvaluationCheckListener(this));
        etFoodName.setOnTouchListener(new ClearEvaluationTouchListener(this));
        lvFood.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    /**
     * Redraws the form for the entry at currentIndex, so callers set currentIndex first. A null
     * review resets name, rating and comment and restores the full dish list. A non-null review
     * fills the fields from the review and hides the list.
     */
    final void showReview(ReviewModel review) {
        currentQuery = null;
        etFoodName.requestFocus();
        hlvPreviewFood.setItemChecked(currentIndex, true);
        hlvPreviewFood.smoothScrollToPosition(currentIndex);

        if (review == null) {
            etFoodName.setText("");
            etFoodName.setHint(R.string.input_foods_name);
            dishes.clear();
            // Copies allDishes back into dishes in place, so the adapter keeps the same list
            // object.
            for (DishModel dish : allDishes) {
                dishes.add(dish);
            }
            lvFood.setVisibility(View.VISIBLE);
            dishAdapter.notifyDataSetChanged();
            ImageUtils.displayLocalRoundImage(CameraFlags.galleryImages.get(currentIndex).getResultImgPath(), ivFood);

            rgEvaluation.clearCheck();

            etText.setText("");
            etText.setHint(R.string.detail_comment);
        } else {
            if (review.getEvaluation() == null) {
                rgEvaluation.clearCheck();
                review.setEvaluation(null);
            } else {
                // A value other than these three leaves the group's previous check in place.
                switch (review.getEvaluation()) {
                    case "good":
                        rbGood.setChecked(true);
                        break;
                    case "normal":
                        rbNormal.setChecked(true);
                        break;
                    case "bad":
                        rbBad.setChecked(true);
                        break;
                }
            }
            // A non-null review is expected to carry an item; a null item would throw here.
            etFoodName.setText(review.getItem().getDisplay_name());
            lvFood.setVisibility(View.GONE);
            ImageUtils.displayLocalRoundImage(CameraFlags.galleryImages.get(currentIndex).getResultImgPath(), ivFood);

            etText.setText(review.getText());
        }
        resetPending = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eidt_food_info, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
        // A single image means this press is also the last one, hence Done.
        if (CameraFlags.galleryImages != null) {
            if (CameraFlags.galleryImages.size() == 1) {
                nextMenuItem.setTitle(getString(R.string.action_done));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                cleanupOnExit();
                this.finish();
                break;

            case R.id.action_next:
                submitAndNext();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled; cleanup runs and the default handling still follows.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                cleanupOnExit();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If an upload is running but no share, the repo choice is cleared. If neither is running,
     * "deleteResult" is posted on the default EventBus under tag delete_result. At most one branch
     * runs, since they need opposite uploadInProgress values.
     */
    private void cleanupOnExit() {
        if (!CameraFlags.shareInProgress && CameraFlags.uploadInProgress) {
            CameraFlags.getUploadShareModel().setRepo(null);
        }
        if (!CameraFlags.uploadInProgress && !CameraFlags.shareInProgress) {
            EventBus.getDefault().post("deleteResult", "delete_result");
        }
    }

    private void submitAndNext() {
        // The comment is stored with every space removed, so "very good" becomes "verygood".
        if (reviews.get(currentIndex) != null) {
            reviews.get(currentIndex).setText(etText.getText().toString().replace(" ", ""));
        }
        if (validateReviews()) {

            // During a share, earlier reviews and upload models are replaced rather than added to.
            if (CameraFlags.shareInProgress) {
                CameraFlags.getUploadShareModel().setUploadImgModels(null);
                CameraFlags.getUploadShareModel().setReviews(null);
            }

            // Existing selected images are appended to, unless a share starts a fresh list; with
            // none, galleryImages itself is shared.
            if (CameraFlags.selectedGalleryImages != null) {
                if (CameraFlags.shareInProgress) {
                    CameraFlags.selectedGalleryImages = new ArrayList<>();
                }
                CameraFlags.selectedGalleryImages.addAll(CameraFlags.galleryImages);
            } else {
                CameraFlags.selectedGalleryImages = CameraFlags.galleryImages;
            }

            if (CameraFlags.getUploadShareModel().getReviews() != null) {
                // When set rather than appended, the upload model holds this activity's reviews
                // list itself.
                CameraFlags.getUploadShareModel().getReviews().addAll(reviews);
            } else {
                CameraFlags.getUploadShareModel().setReviews(reviews);
            }

            if (CameraFlags.getUploadShareModel().getUploadImgModels() != null) {
                CameraFlags.getUploadShareModel().getUploadImgModels().addAll(buildUploadImgModels());
            } else {
                CameraFlags.getUploadShareModel().setUploadImgModels(buildUploadImgModels());
            }

            CameraFlags.dishModels = allDishes;                                                 //如用户搜索过菜品，存储下来，下次编辑沿用
            startActivity(new Intent(this, EditShareActivity.class));
            overridePendingTransition(R.anim.activity_open, 0);
            this.finish();
            // Earlier screens in the flow are closed through their static instances, so back from
            // EditShareActivity does not return to them.
            if (GalleryActivity.instance != null) {
                GalleryActivity.instance.finish();
            }
            if (FiltersActivity.instance != null) {
                FiltersActivity.instance.finish();
            }
            if (ChooseShareRepoActivity.instance != null) {
                ChooseShareRepoActivity.instance.finish();
            }
        } else {
            // validateReviews has moved currentIndex to the first incomplete entry, which is shown
            // here.
            showReview(reviews.get(currentIndex));
        }
    }

    /**
     * Pairs reviews[i] with galleryImages[i], using the review's image key for both names and
     * image/jpeg as type. Every review must be non-null, which a passing validateReviews ensures.
     * Each call replaces the uploadImgModels field.
     */
    private List<UploadImgModel> buildUploadImgModels() {
        uploadImgModels = new ArrayList<>();
        int i = 0;
        for (ReviewModel review : reviews) {
            String fileKey = review.getImage();
            String resultImgPath = CameraFlags.galleryImages.get(i).getResultImgPath();

            UploadImgModel uploadImgModel = new UploadImgModel(fileKey, fileKey, "image/jpeg", resultImgPath);
            uploadImgModels.add(uploadImgModel);
            i++;
        }
        return uploadImgModels;
    }

    /**
     * First shows a toast about the current entry if it lacks a dish or rating, then scans from
     * index 0 for the first entry missing either, moves currentIndex there and returns false.
     * Example: reviews [A, null, B] with currentIndex 2 and B rated: no first toast, the scan
     * stops at 1, and since 2 > 1 the dish toast shows and currentIndex becomes 1.
     */
    private boolean validateReviews() {
        if (reviews.get(currentIndex) == null) {
            ToastUtils.showToast(this, "请选择一个菜品");
        } else if (reviews.get(currentIndex).getEvaluation() == null) {
            ToastUtils.showToast(this, "请选择一个评价");
        }
        Boolean valid = true;
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i) == null) {
                valid = false;
                // The dish toast shows only when jumping back to an earlier entry, so the one
                // above is not repeated for the current entry.
                if (currentIndex > i) {
                    ToastUtils.showToast(this, "请选择一个菜品");
                }
                currentIndex = i;
                break;
            } else {
                // A missing rating at an earlier entry moves currentIndex with no extra toast.
                if (reviews.get(i).getEvaluation() == null) {
                    valid = false;
                    currentIndex = i;
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Unlike validateReviews, checks only for a chosen dish, not a rating, and moves currentIndex
     * to the first entry without one.
     */
    final boolean allReviewsFilled() {
        Boolean filled = true;
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i) == null) {
                filled = false;
                currentIndex = i;
                break;
            }
        }
        return filled;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitAndNext();
            return true;
        }
        return false;
    }
}
