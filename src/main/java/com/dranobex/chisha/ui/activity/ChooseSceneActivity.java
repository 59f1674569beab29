/*
 * Lets the user pick a scene from a paged, searchable list. Setup builds the list with a hidden
 * create footer and an adapter over scenes, then fetches page 0 for the trimmed search text. Only
 * after that does it attach the text watcher, the footer click listener and the scroll listener,
 * each given the activity. The package-private fields let those classes reach the shared list,
 * cache, keyword and timer. The clear action returns RESULT_OK with an empty intent, and every
 * finish hides the soft keyboard.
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
import com.dranobex.chisha.adapter.SceneAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.newsfeed.SceneModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseSceneActivity extends BaseActivity {
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.proBar)
	CircleProgressBar proBar;
	@Bind(R.id.lv_scene)
	ListView lvScene;

	TextView tvCreate;
	SceneSearchTimer searchTimer;
	SceneAdapter adapter;

	List<SceneModel> scenes = new ArrayList<>();
	List<SceneModel> sceneCache = new ArrayList<>();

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
		// First load is page 0 with whatever the search box holds after inflation, trimmed.
		searchScenes(0, etSearch.getText().toString().trim());
		fetchNewsFeeds();

	}

	private void initialize() {
		proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
		// Created before fetchNewsFeeds attaches the watchers.
		searchTimer = new SceneSearchTimer(this, 1000, 500);
		proBar.setVisibility(View.VISIBLE);
		View footerView = LayoutInflater.from(this).inflate(R.layout.view_list_create_footer, null);
		tvCreate = (TextView) footerView.findViewById(R.id.tv_create);
		tvCreate.setVisibility(View.GONE);
		// The footer is added before setAdapter, as ListView requires on older platform versions;
		// it stays hidden until shown elsewhere.
		lvScene.addFooterView(footerView);
		AnimationUtils2.showListLayoutAnim(lvScene);
		adapter = new SceneAdapter(this, scenes);
		lvScene.setAdapter(adapter);
		lvScene.setOnItemClickListener(new SceneItemClickListener(this));
	}

	/**
	 * Each call starts a new SceneFetchTask for one page and keyword; earlier tasks are not
	 * cancelled here.
	 */
	void searchScenes(Integer pageIndex, String keyword) {
		SceneFetchTask fetch = new SceneFetchTask(this, this, false, pageIndex, keyword);
		fetch.execute();
	}

	private void fetchNewsFeeds() {
		etSearch.addTextChangedListener(new SceneSearchWatcher(this));
		tvCreate.setOnClickListener(new CreateSceneClickListener(this));
		lvScene.setOnScrollListener(new SceneScrollListener(this));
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
				// The result intent has no extras, so only RESULT_OK tells the caller the choice
				// was cleared.
				Intent intent = new Intent();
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
		// Hides the keyboard after super.finish() using the search box's window token, on every
		// exit path.
		manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}

}
