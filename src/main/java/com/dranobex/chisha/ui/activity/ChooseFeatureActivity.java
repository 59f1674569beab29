/*
 * Lets the user pick a feature from a searchable list. Setup builds the list with a hidden create
 * footer and an adapter over features, and loads once with the trimmed search text. Only after
 * that does it attach the text watcher, the footer click listener and the scroll listener. Those
 * helper classes get the activity, and its fields are package-private so classes in this package
 * can reach them. The clear action returns RESULT_OK with an empty intent, and every finish hides
 * the soft keyboard.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.SceneAdapter2;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.question.FeatureModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseFeatureActivity extends BaseActivity {
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.proBar)
	CircleProgressBar proBar;
	@Bind(R.id.lv_scene)
	ListView lvScene;

	TextView tvCreate;
	FeatureSearchTimer searchTimer;
	SceneAdapter2 adapter;

	List<FeatureModel> features = new ArrayList<>();
	List<FeatureModel> featureCache = new ArrayList<>();

	/**
	 * Starts as an empty string rather than null.
	 */
	String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_scene);
		ButterKnife.bind(this);
		initialize();
		// The first load uses whatever the search box holds after inflation, trimmed.
		parseNotifications(etSearch.getText().toString().trim());
		fetchNewsFeeds();

	}

	private void initialize() {
		etSearch.setHint("输入特色...");
		proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
		// Created here, before fetchNewsFeeds attaches any listener.
		searchTimer = new FeatureSearchTimer(this, 1000, 500);
		proBar.setVisibility(View.VISIBLE);
		View footerView = LayoutInflater.from(this).inflate(R.layout.view_list_create_footer, null);
		tvCreate = (TextView) footerView.findViewById(R.id.tv_create);
		tvCreate.setVisibility(View.GONE);
		// The footer is added before setAdapter, as ListView requires on older platform versions.
		lvScene.addFooterView(footerView);
		AnimationUtils2.showListLayoutAnim(lvScene);
		adapter = new SceneAdapter2(this, features);
		lvScene.setAdapter(adapter);
		lvScene.setOnItemClickListener(new FeatureItemClickListener(this));
	}

	/**
	 * Package-private and final; each call starts a new FeatureFetchTask for the given keyword,
	 * and earlier tasks are not cancelled here.
	 */
	final void parseNotifications(String keyword) {
		FeatureFetchTask fetch = new FeatureFetchTask(this, this, false, keyword);
		fetch.execute();
	}

	private void fetchNewsFeeds() {
		etSearch.addTextChangedListener(new FeatureSearchWatcher(this));
		tvCreate.setOnClickListener(new CreateFeatureClickListener(this));
		lvScene.setOnScrollListener(new FeatureScrollListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_clear_chioce, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_clear:
				// The result intent carries no extras; only RESULT_OK marks the clear.
				Intent intent = new Intent();//返回的结果
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
		// Runs for every item, including after finish() has been called above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden after super.finish() using the search box's window token, so
		// every exit path closes it.
		manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}

}
