package com.dranobex.chisha.adapter;

import android.content.Context;

import com.dranobex.model.person.UserInfoModel;

import java.util.List;

/**
 * People of an article (participants, winners) or of a coupon (holders): the plain user rows.
 */
public class ParticipantsAdapter extends UserListAdapter {
    public ParticipantsAdapter(Context context, List<UserInfoModel> items) {
        super(context, items);
    }
}
