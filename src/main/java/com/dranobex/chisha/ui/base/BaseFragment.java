/*
 * Base for the app's fragments. It turns on options-menu callbacks, gives each instance its own
 * ApiClient and captures the host's support action bar on attach. It also brackets each visible
 * period with AVAnalytics fragment start and end events keyed by the same tag.
 */
package com.dranobex.chisha.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.avos.avoscloud.AVAnalytics;
import com.dranobex.api.endpoints.ApiClient;

public class BaseFragment extends Fragment {

    public final String tag = getClass().getSimpleName();

    protected ActionBar actionBar;

    public ApiClient apiClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable Fragment.onOptionsItemSelected
        setHasOptionsMenu(true);

        apiClient = new ApiClient();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // actionBar stays null when the host is not an AppCompatActivity or has no support bar.
        if (activity instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AVAnalytics.onFragmentEnd(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart(tag);
    }

}
