/*
 * Hosts a single fragment in R.id.fragmentContainer. It calls createFragment only when the
 * container is empty, so a fragment the FragmentManager restored after recreation is kept instead
 * of being added a second time.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dranobex.chisha.R;

public abstract class SimpleFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_fragment);
        
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragmentContainer);
        
        if (f == null) {
            f = createFragment();
            fm.beginTransaction()
                    .add(R.id.fragmentContainer, f)
                    .commit();
        }
    }
    
    /**
     * Called only on first creation. The returned fragment is added to, and held by, the
     * FragmentManager.
     */
    protected abstract Fragment createFragment();
}
