/*
 * Runs a people search screen: an EditText drives searches whose results fill a list of users with
 * relationship state. onCreate binds views, builds the adapter over the shared users list, runs a
 * first search with the field's current text minus spaces, then attaches the text watcher, touch
 * and item-click listeners. The users list is handed to RelationshipAdapter and changed in place,
 * so calling notifyDataSetChanged after any change is enough to redraw it.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RelationshipAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchPeopleActivity extends BaseActivity {

    @Bind(R.id.et_search) EditText etSearch;
    @Bind(R.id.lv_search_people) LMListView lvSearchPeople;
    @Bind(R.id.proBar) CircleProgressBar proBar;

    RelationshipAdapter userAdapter;
    List<UserInfoModel> users = new ArrayList<>();
    InputMethodManager inputMethodManager;
    SearchDebounceTimer searchTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initialize();
        // Runs after initialize so the adapter and progress colours exist before the first search,
        // which asks for page 0 without refresh.
        searchUsers(0, false, etSearch.getText().toString().replace(" ",""));
        fetchNewsFeeds();
    }

    private void initialize() {
        proBar.setColorSchemeResources(R.color.red,R.color.yellow,R.color.blue);
        inputMethodManager = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        searchTimer = new SearchDebounceTimer(this, 800L, 800L);
        userAdapter = new RelationshipAdapter(this, users);
        lvSearchPeople.setFocusable(false);
        lvSearchPeople.setAdapter(userAdapter);
    }

    /**
     * Despite its name, this only attaches listeners, and it runs after the first search has been
     * started.
     */
    private void fetchNewsFeeds() {

        etSearch.addTextChangedListener(new SearchTextWatcher2(this));
        lvSearchPeople.setOnTouchListener(new SearchTouchListener(this));
        lvSearchPeople.setOnItemClickListener(new SearchPersonItemClickListener(this));
    }

    /**
     * Shows the progress bar before each search and nothing here hides it; SearchPersonTask2 gets
     * this activity plus the page, refresh flag and query.
     */
    final void searchUsers(int page, boolean refresh, String text) {
        proBar.setVisibility(View.VISIBLE);
        new SearchPersonTask2(this, this, false, page, refresh, text).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen with finish() rather than onBackPressed.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies relationship changes from any sender to the shared users list, then redraws the
     * list.
     */
    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel stateModel) {
        Log.i("userInfo", "sync");
        FeedStateUpdater.syncRelationship(stateModel.getUser(), users);
        userAdapter.notifyDataSetChanged();
    }
}
