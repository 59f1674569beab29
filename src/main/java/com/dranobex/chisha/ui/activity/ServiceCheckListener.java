package com.dranobex.chisha.ui.activity;

import android.util.Log;
import android.widget.RadioGroup;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;

/**
 * Stores the service rating as "good", "normal" or "bad" on the upload model.
 */
class ServiceCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditShareActivity activity;

    ServiceCheckListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays null when the check is cleared, and null is stored as the service rating.
        String service = null;
        switch (checkedId) {
            case R.id.rb_good_service:
                service = "good";
                break;
            case R.id.rb_normal_service:
                service = "normal";
                break;
            case R.id.rb_bad_service:
                service = "bad";
                break;
        }
        CameraFlags.getUploadShareModel().setService(service);
        Log.i("service", service);
    }
}
