/*
 * Holds a UniversalSearchFragment that the layout provides under the tag universal_search, and
 * passes it the launching intent's extras. The SEARCH_FILTER extra then decides how back closes
 * the screen and which exit animation finish uses.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.UniversalSearchFragment;

public class UniversalSearchActivity extends BaseActivity {

    UniversalSearchFragment searchFragment;
    Bundle extras;
    String searchFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_search);

        FragmentManager fm = getSupportFragmentManager();
        searchFragment = (UniversalSearchFragment) fm
                .findFragmentByTag("universal_search");

        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            // Requires the layout to have created the fragment by now, since findFragmentByTag
            // returns null when no fragment has that tag.
            searchFragment.setBundle(extras);
            searchFilter = extras.getString("SEARCH_FILTER");
        }
    }

    @Override
    public void onBackPressed() {
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (searchFilter == null) {
            finish();
            return;
        }
        switch (searchFilter) {
        case "FILTER_SET_PLACE":
            finish();
            break;

        case "FILTER_SET_TOPIC":
            finish();
            break;

        // Other filters go through FragmentActivity's back handling, which can pop a fragment
        // back-stack entry before closing.
        default:
            super.onBackPressed();
            break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (searchFilter == null) {
            return;
        }
        switch (searchFilter) {
            case "AT_PERSON":
                // Runs after super.finish so the AT_PERSON exit uses these animations instead of
                // the default ones.
                overridePendingTransition(R.anim.activity_fix, R.anim.activity_close);
                break;
            default:
                break;
        }
    }
}
