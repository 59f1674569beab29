/*
 * Opens PersonPageActivity for the user fixed at construction, sending that UserInfoModel as the
 * user_info extra; putExtra needs the model to be Serializable or Parcelable.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.model.person.UserInfoModel;

class PersonClickListener implements View.OnClickListener {
    final UpdateFragment fragment;
    final UserInfoModel model;

    PersonClickListener(UpdateFragment fragment, UserInfoModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PersonPageActivity.class);
        intent.putExtra("user_info", model);
        fragment.startActivity(intent);
    }
}
