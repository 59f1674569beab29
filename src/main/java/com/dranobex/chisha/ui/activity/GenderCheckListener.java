/*
 * Stores the gender picked in EditInfoActivity as a one-letter code, "m", "f" or "n", in the
 * activity's gender field.
 */
package com.dranobex.chisha.ui.activity;

import android.util.Log;
import android.widget.RadioGroup;

import com.dranobex.chisha.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener{
    final EditInfoActivity activity;

    GenderCheckListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 from a cleared group, leaves the previous gender in place.
        switch (checkedId) {
            case R.id.rb_male:
                activity.gender = "m";
                break;
            case R.id.rb_female:
                activity.gender = "f";
                break;
            case R.id.rb_secret:
                activity.gender = "n";
                break;
        }
        Log.i(activity.tag, activity.gender);
    }
}
