/*
 * Maps the environment radio buttons to "good", "normal" or "bad" and writes that value into the
 * upload model shared through CameraFlags. PublishShareTask later sends that model and
 * SaveDraftListener stores it.
 */
package com.dranobex.chisha.ui.activity;

import android.util.Log;
import android.widget.RadioGroup;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;

class EnvironmentCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditShareActivity activity;

    EnvironmentCheckListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays null for any other id, such as -1 from a cleared group, and that null is then
        // written to the model.
        String environment = null;
        switch (checkedId) {
            case R.id.rb_good_environment:
                environment = "good";
                break;
            case R.id.rb_normal_environment:
                environment = "normal";
                break;
            case R.id.rb_bad_environment:
                environment = "bad";
                break;
        }
        CameraFlags.getUploadShareModel().setEnvironment(environment);
        Log.i("environment", environment);
    }
}
