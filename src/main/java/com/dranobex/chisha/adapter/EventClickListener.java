/*
 * Handles taps on an event row's dish image and creator avatar, choosing by the clicked view's id.
 * The image opens ShareDetailActivity with the event's activity id under "activity_id". The avatar
 * opens PersonPageActivity with the creator object under "user_info". The position is fixed at
 * creation and looked up in the adapter's current items at click time.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.ui.activity.ShareDetailActivity;

class EventClickListener implements View.OnClickListener {
        final EventAdapter owner;
        final int position;

        EventClickListener(EventAdapter eventAdapter, int position) {
            this.owner = eventAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_dish:
                    Intent intent = new Intent(owner.context, ShareDetailActivity.class);
                    intent.putExtra("activity_id", owner.items.get(position).getActivity().getId());
                    owner.context.startActivity(intent);
                    break;

                case R.id.civ_user_avatar:
                    intent = new Intent(owner.context, PersonPageActivity.class);
                    intent.putExtra("user_info", owner.items.get(position).getCreator());
                    owner.context.startActivity(intent);
                    break;
                // Views with any other id are ignored.
                default:
                    break;
            }
        }
    }
