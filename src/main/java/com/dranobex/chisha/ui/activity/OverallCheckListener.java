/*
 * Maps the overall-review radio buttons to "good", "normal" or "bad" and stores the value in the
 * CameraFlags upload model, which is later published or saved as a draft.
 */
package com.dranobex.chisha.ui.activity;

import android.util.Log;
import android.widget.RadioGroup;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;

class OverallCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditShareActivity activity;

    OverallCheckListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays null for any id outside the three buttons, for example -1 when the group is
        // cleared, and null is then stored.
        String overall = null;
        switch (checkedId) {
            case R.id.rb_good_review:
                overall = "good";
                break;
            case R.id.rb_normal_review:
                overall = "normal";
                break;
            case R.id.rb_bad_review:
                overall = "bad";
                break;
        }
        CameraFlags.getUploadShareModel().setOverall(overall);
        Log.i("overall", overall);
    }
}
