/*
 * Shows the activity_test layout and sends clicks on its btn button to a ButtonClickListener built
 * with this activity.
 */
package com.dranobex.chisha.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.dranobex.chisha.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Button btn = (Button) findViewById(R.id.btn);

        // The activity is passed in so the listener can act on it; btn must exist in
        // activity_test, or the null view fails here.
        btn.setOnClickListener(new ButtonClickListener(this));
    }

}
