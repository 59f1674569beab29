/*
 * Runs the screen where a share's repository is picked. On creation it places one of two fragments
 * into R.id.container, depending on whether CameraFlags.currentKeyword is set. While alive, it
 * exposes itself through a static field. Leaving by the toolbar home button or the hardware back
 * key posts a "deleteResult" event tagged "delete_result" on the default EventBus, unless
 * CameraFlags.shareInProgress is true.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.choose_repo.MapRepoFragment;
import com.dranobex.chisha.ui.fragment.choose_repo.NoMapRepoFragment;
import com.dranobex.chisha.utils.CameraFlags;

import org.simple.eventbus.EventBus;

public class ChooseShareRepoActivity extends BaseActivity {
    /**
     * Set in initialize and cleared in onDestroy, so it is null before creation and after
     * destruction and points at the live screen in between.
     */
    public static ChooseShareRepoActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_linearlayout);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        instance = this;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A null keyword selects the map-based fragment; any non-null keyword, even an empty one,
        // selects the map-less one.
        if (CameraFlags.currentKeyword == null) {
            ft.replace(R.id.container, new MapRepoFragment());
        } else {
            ft.replace(R.id.container, new NoMapRepoFragment());
        }
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!CameraFlags.shareInProgress) {
                    EventBus.getDefault().post("deleteResult", "delete_result");
                }
                // The event is posted before onBackPressed, so it goes out before the screen
                // starts finishing.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 监听回退键
            case KeyEvent.KEYCODE_BACK:
                if (!CameraFlags.shareInProgress) {
                    EventBus.getDefault().post("deleteResult", "delete_result");
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field keeps a destroyed activity from staying reachable through it.
        instance = null;
    }

}
