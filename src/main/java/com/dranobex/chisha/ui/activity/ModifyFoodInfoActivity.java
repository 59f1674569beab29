/*
 * Edits one dish review inside the pending upload held by CameraFlags. The "position" extra
 * selects the review and the image at the same index in the review and image lists. The screen is
 * filled from them, and a dish list with a footer is offered for choosing a name. The done action
 * writes the review text back. Deleting removes the review, the image file and the image entry
 * together, unless only one review remains.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.DishRepoAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.dish.DishModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyFoodInfoActivity extends BaseActivity {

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
	
	DishRepoAdapter dishAdapter;
	/**
	 * Filled from CameraFlags.dishModels in initialize. The list object is separate, so later
	 * additions to the static list do not appear here.
	 */
	List<DishModel> dishes = new ArrayList<>();
	
	/**
	 * -1 when the intent has no "position" extra; fetchNewsFeeds then leaves every field empty.
	 */
	int position;
	
	View footerView;
	
	String evaluation;
	
	TextView createTipView;
	
	@OnClick(R.id.et_food_name)
	void searchFoodClick() {
		lvFood.setVisibility(View.VISIBLE);
	}


	@OnClick(R.id.tv_delete)
	void deleteReviewClick() {
		// At least one review always stays in the upload.
		if(CameraFlags.getUploadShareModel().getReviews().size() == 1) {
			ToastUtils.showToast(ModifyFoodInfoActivity.this, "只剩最后一道菜了");
		}
		else {
			// Reviews and images are parallel lists. The image entry is read only after the review
			// is removed, then its file is deleted, then the entry itself goes. This way its path
			// is still readable when the file is deleted.
			CameraFlags.getUploadShareModel().getReviews().remove(position);
			FileUtils.deleteFile(new File(CameraFlags.getUploadShareModel().getUploadImgModels().get(position).getFilepath()));
			CameraFlags.getUploadShareModel().getUploadImgModels().remove(position);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_food_info);
		ButterKnife.bind(this);
		initialize();
		fetchNewsFeeds();
		initDishList();
		initListeners();
	}
	
	private void initialize () {
		position = getIntent().getIntExtra("position", -1);
		if(CameraFlags.dishModels != null)
			for(DishModel model : CameraFlags.dishModels)
				dishes.add(model);
	}
	
	private void fetchNewsFeeds() {
		proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
		
		if(position != -1) {
			ImageUtils.displayLocalRoundImage(CameraFlags.getUploadShareModel().getUploadImgModels().get(position).getFilepath(), ivFood);
			etFoodName.setText(CameraFlags.getUploadShareModel().getReviews().get(position).getItem().getDisplay_name());
			evaluation = CameraFlags.getUploadShareModel().getReviews().get(position).getEvaluation();
			// Only "good", "normal" and "bad" check a button; any other value leaves all three
			// unchecked.
			switch(evaluation) {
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
			etText.setText(CameraFlags.getUploadShareModel().getReviews().get(position).getText());
			
			// The progress bar is hidden only once existing data has been displayed.
			proBar.setVisibility(View.GONE);
		}
	}
	
	private void initDishList() {
		footerView = LayoutInflater.from(this).inflate(R.layout.view_list_create_footer, null);
		createTipView = (TextView) footerView.findViewById(R.id.tv_create);
		createTipView.setVisibility(View.GONE);
		// The footer is added before setAdapter. Older ListView versions accept footers only in
		// that order.
		lvFood.addFooterView(footerView);
		
		dishAdapter = new DishRepoAdapter(ModifyFoodInfoActivity.this, dishes, CameraFlags.getUploadShareModel().getRepo());
		lvFood.setAdapter(dishAdapter);
		lvFood.setVisibility(View.VISIBLE);
		//list的item点击事件
		lvFood.setOnItemClickListener(new FoodItemClickListener2(this));
	}
	
	
	//Listeners
	private void initListeners() {
		rgEvaluation.setOnCheckedChangeListener(new EvaluationCheckedListener(this));
		etFoodName.addTextChangedListener(new FoodNameTextWatcher(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_modify_food_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			break;

		case R.id.action_done:

			// Only the review text is copied back here; the event still goes on to the superclass.
			CameraFlags.getUploadShareModel().getReviews().get(position).setText(etText.getText().toString());
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE); 
		// The keyboard is hidden with the food name field's window token, after the superclass
		// finish.
		inputMethodManager.hideSoftInputFromWindow(etFoodName.getWindowToken(), 0); 
	}
}
