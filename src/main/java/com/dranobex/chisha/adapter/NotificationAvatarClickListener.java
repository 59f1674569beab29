/*
 * Opens PersonPageActivity for the sender of the notification at a fixed position, passing the
 * from_user model under the user_info extra and starting it from the adapter's context.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.PersonPageActivity;

class NotificationAvatarClickListener implements View.OnClickListener {
    final NotificationAdapter owner;
    final int position;

    NotificationAvatarClickListener(NotificationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, PersonPageActivity.class);
        intent.putExtra("user_info", owner.items.get(position).getFrom_user());
        owner.context.startActivity(intent);
    }
}
