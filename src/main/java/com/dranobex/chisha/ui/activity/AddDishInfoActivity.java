/*
 * Edits one dish review in two modes, chosen by the intent. With a REVIEW_ITEM extra, an existing
 * review is shown and can be submitted. Without it, the screen works on entry position of the
 * shared MyApp.currentShare reviews and MyApp.dishPhotos lists. onCreate reads the intent, fills
 * the views from whichever source applies, builds the dish search list, then attaches listeners.
 * Rating, text and name edits go to helper listeners that receive this activity, and every exit
 * hides the keyboard.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.DishSearchAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.cherry_model.ReviewItemModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 新增点评时填写的信息：评价，文本理由，图片
 */
public class AddDishInfoActivity extends BaseActivity {
    @Bind(R.id.iv_food)
    ImageView ivFood;
    @Bind(R.id.et_food_name)
    EditText etFoodName;
    @Bind(R.id.rb_good)
    RadioButton rbGood;
    @Bind(R.id.rb_normal)
    RadioButton rbNormal;
    @Bind(R.id.rb_bad)
    RadioButton rbBad;
    @Bind(R.id.rg_evaluation)
    RadioGroup rgEvaluation;
    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.lv_food)
    ListView lvFood;
    @Bind(R.id.proBar)
    CircleProgressBar proBar;
    /**
     * This row is hidden when a REVIEW_ITEM is edited, so deleting is only offered in position
     * mode.
     */
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelate;

    /**
     * Tapping the name field shows the dish search list again, since populateViews may hide it for
     * a named review item.
     */
    @OnClick(R.id.et_food_name)
    void searchFoodClick() {
        lvFood.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_delete)
    void deleteReviewClick() {
        // Deletion is refused while only one dish photo is left, so the share always keeps at
        // least one dish.
        if(MyApp.dishPhotos.size() == 1){
            ToastUtils.showToast(this,"只剩最后一道菜了");
        }else {
            // The review, the photo file and the photo entry are removed at the same position,
            // because the two lists are indexed together. The file path is read before that photo
            // entry is removed. Example: with three photos and position 1, entry 1 leaves both
            // lists and the file behind photo 1 is deleted.
            if (MyApp.currentShare.getReviews().size() > position) {
                MyApp.currentShare.getReviews().remove(position);
            }
            FileUtils.deleteFile(new File(MyApp.dishPhotos.get(position).getFilepath()));
            MyApp.dishPhotos.remove(position);
            finish();
        }

    }

    final String logTag = "===AddDishInfoActivity===";
    View footerView;
    TextView footerCreateText;
    ReviewItemModel reviewItem; // 被编辑的点评菜耽对象
    /**
     * Holds the share's reviews whose item has a display name; it is filled only in position mode
     * and handed to the search adapter.
     */
    List<ReviewItemModel> reviews = new ArrayList<ReviewItemModel>();
    DishSearchAdapter adapter;
    /**
     * Holds the rating read from the review at position, or null when that review has none.
     */
    Integer evaluation;
    /**
     * Indexes MyApp.dishPhotos and the share's reviews; it is -1 when the intent lacks it, and
     * stays 0 in REVIEW_ITEM mode because the extra is not read then.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_food_info);

        // The order after binding matters. The intent sets reviewItem and position for
        // populateViews, the filled name seeds the adapter's query, and listeners come last so the
        // setText and setChecked calls made while filling do not fire them.
        ButterKnife.bind(this);
        initReviewFromIntent();
        populateViews();
        setupListView();
        setupListeners();
        // Shows the actionBar from BaseActivity; onRestart repeats this when the user comes back
        // to the screen.
        actionBar.show();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        actionBar.show();
    }

    private void initReviewFromIntent() {
        reviewItem = (ReviewItemModel) getIntent().getSerializableExtra("REVIEW_ITEM");
        if (reviewItem != null) {
            rlDelate.setVisibility(View.GONE);
        } else {
            // A value of -1 marks a missing position, and populateViews then skips all
            // position-based loading.
            position = getIntent().getIntExtra("position", -1);
            if (MyApp.currentShare.getReviews().size() != 0) {
                for (ReviewItemModel item : MyApp.currentShare.getReviews()) {
                    // Entries without an item or display name are left out, so reviews can be
                    // shorter than the share's list and its indexes need not match position.
                    if (item.getItem() != null && item.getItem().getDisplay_name() != null) {
                        reviews.add(item);
                    }
                }
            }
        }
    }

    private void populateViews() {
        if (reviewItem != null) {
            ImageUtils.displayImage(reviewItem.getImage(), ivFood);

            if (reviewItem.getItem() != null && reviewItem.getItem().getDisplay_name() != null) {
                lvFood.setVisibility(View.GONE);
                etFoodName.setText(reviewItem.getItem().getDisplay_name());
            }

            // Maps 1 to good, 0 to normal and -1 to bad; null or any other value leaves every
            // button unchecked.
            Integer rating = reviewItem.getEvaluation();
            if (rating != null) {
                switch (rating) {
                    case 1:
                        rbGood.setChecked(true);
                        break;
                    case 0:
                        rbNormal.setChecked(true);
                        break;
                    case -1:
                        rbBad.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
            if (reviewItem.getText() != null) {
                etText.setText(reviewItem.getText());
            }
        } else {
            // The progress bar is hidden only once a position is known, so with position -1 it
            // stays visible.
            proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
            if(position != -1){
                ImageUtils.displayLocalRoundImage(MyApp.dishPhotos.get(position).getFilepath(), ivFood);
                // The review list can be shorter than the photo list, so fields are copied only
                // when a review exists at position. For example, position 2 with two reviews shows
                // the photo but leaves the fields empty.
                if (MyApp.currentShare.getReviews().size() > position) {
                    etFoodName.setText(MyApp.currentShare.getReviews().get(position).getDisplay_name());
                    evaluation = MyApp.currentShare.getReviews().get(position).getEvaluation();
                    if (evaluation != null) {
                        switch (evaluation) {
                            case 1:
                                rbGood.setChecked(true);
                                break;
                            case 0:
                                rbNormal.setChecked(true);
                                break;
                            case -1:
                                rbBad.setChecked(true);
                                break;
                            default:
                                break;
                        }
                    }
                    String text = MyApp.currentShare.getReviews().get(position).getText();
                    if (text != null) {
                        etText.setText(text);
                    }
                }
                proBar.setVisibility(View.GONE);
            }
        }
    }

    private void setupListView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The footer is inflated without a parent and its create text starts hidden. It is added
        // before setAdapter, which ListView requires on older Android versions.
        footerView = inflater.inflate(R.layout.view_list_create_footer, null);
        // footer text
        footerCreateText = (TextView) footerView.findViewById(R.id.tv_create);
        footerCreateText.setVisibility(View.GONE);
        lvFood.addFooterView(footerView);
        // The adapter gets the filtered reviews and the name that populateViews already put into
        // etFoodName.
        adapter = new DishSearchAdapter(this,reviews,etFoodName.getText().toString());
        lvFood.setAdapter(adapter);
        if (reviewItem == null || reviewItem.getItem() == null || reviewItem.getItem().getDisplay_name() == null) {
            lvFood.setVisibility(View.VISIBLE);
        }

        lvFood.setOnItemClickListener(new DishSearchItemClickListener(this));
    }

    private void setupListeners() {
        rgEvaluation.setOnCheckedChangeListener(new RatingChangeListener(this));

        etFoodName.addTextChangedListener(new DishNameWatcher(this));

        etText.addTextChangedListener(new ReviewTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_modify_food_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_done:
                // Only an existing REVIEW_ITEM is submitted and posted under the
                // REFRESH_SHARE_PAGE tag; in position mode the action just closes the screen.
                if (reviewItem != null) {
                    Log.e("sssssssss", logTag + DebugUtils.getLineNumber(new Exception()));
                    submitReview();
                    EventBus.getDefault().post(reviewItem, "REFRESH_SHARE_PAGE");
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitReview() {
        new SubmitReviewTask(this, this, false).execute();
    }

    @Override
    public void finish() {
        super.finish();

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the name field's token after super.finish, so every exit path, including delete,
        // home and done, clears the keyboard.
        imm.hideSoftInputFromWindow(etFoodName.getWindowToken(), 0);
    }
}
