/*
 * Lets the user pick a topic tag from a list fed by a search task and by broadcasts. onCreate
 * starts a search with an empty keyword, prepares the keyboard manager and the list footer, and
 * shows ShareUploadUtils.topics if they already exist. It also registers a receiver for
 * ACTION_BROADCAST_TOPIC_MODEL broadcasts. Typing and touches go to helper listeners that get this
 * activity, and the receiver lives from onCreate until onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.TopicAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ShareUploadUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.TopicModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class AddTagActivity extends BaseActivity {

    @Bind(R.id.hlv_add_tag)
    HListView hlvPreviewFood;
    @Bind(R.id.et_food_name)
    EditText etFoodName;
    @Bind(R.id.proBar)
    CircleProgressBar proBar;
    @Bind(R.id.ll_search_food)
    LinearLayout llSearchFood;
    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.ll_review_content)
    LinearLayout llReviewContent;
    @Bind(R.id.lv_food)
    ListView lvFood;

    /**
     * Set in initViews; onCreate uses it again afterwards, so initViews must run first.
     */
    InputMethodManager inputMethodManager;

    TopicAdapter adapter;

    List<TopicModel> topics;

    boolean searchEnabled = true;

    View footerView;
    TextView footerCreateText;
    List<TopicModel> filteredTopics;
    String keyword;
    int resultCount = 0;
    TopicModel selectedTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.bind(this);
        initTopics();
        initViews();
        setupAdapter();
        setupListeners();
        // setupAdapter already builds an adapter when topics exist. This repeat replaces it with a
        // new one over the same list and makes the list visible, while the item click listener set
        // earlier stays on the ListView.
        if (ShareUploadUtils.topics != null) {
            adapter = new TopicAdapter(this, ShareUploadUtils.topics, 1);
            lvFood.setAdapter(adapter);
            lvFood.setVisibility(View.VISIBLE);
        }

        // Asks the window to show the keyboard when it appears; initViews tried to hide it
        // through etFoodName before.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        registerTopicReceiver();
    }

    /**
     * Created with the instance, so it exists before onCreate registers it; the same object must
     * later be passed to unregisterReceiver.
     */
    private BroadcastReceiver topicReceiver = new TopicBroadcastReceiver(this);

    private void registerTopicReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BROADCAST_TOPIC_MODEL");
        registerReceiver(topicReceiver, filter);
    }

    private void initTopics() {
        // 获取打开页面时已有Topics
        searchTopics("");
    }


    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etFoodName.getWindowToken(), 0);

        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);

        // 创建FooterView
        LayoutInflater inflater = LayoutInflater.from(this);
        footerView = inflater.inflate(R.layout.view_list_create_footer, null);
        // footer text
        footerCreateText = (TextView) footerView.findViewById(R.id.tv_create);
        footerCreateText.setVisibility(View.GONE);
        // The footer is added before any adapter is set, which ListView requires on older Android
        // versions.
        lvFood.addFooterView(footerView);
    }

    private void searchTopics(String key) {
        // Each call starts a new task with the given keyword, so repeated calls start repeated
        // searches.
        new TopicSearchTask(this, this, false, key).execute();
    }


    private void setupAdapter() {
        // Without cached topics, no adapter and no item click listener is set here at all.
        if (ShareUploadUtils.topics != null) {
            adapter = new TopicAdapter(this, ShareUploadUtils.topics, 1);
            lvFood.setAdapter(adapter);

            lvFood.setOnItemClickListener(new TopicItemClickListener(this));
        }
    }

    private void setupListeners() {
        etFoodName.addTextChangedListener(new KeywordWatcher(this));
        etFoodName.setOnTouchListener(new FoodNameTouchListener(this));
        lvFood.setOnTouchListener(new TopicListTouchListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the screen explicitly, and the event is still passed on to the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerTopicReceiver in onCreate; without it the registration would outlive
        // the activity.
        unregisterReceiver(topicReceiver);
    }
}
