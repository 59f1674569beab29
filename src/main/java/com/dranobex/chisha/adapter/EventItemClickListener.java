/*
 * Opens ShareDetailActivity with the event's activity id when any cell in its preview strip is
 * tapped.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.ShareDetailActivity;

import it.sephiroth.android.library.widget.AdapterView;

class EventItemClickListener implements AdapterView.OnItemClickListener {
        final EventAdapter owner;
        final int position;

        EventItemClickListener(EventAdapter eventAdapter, int position) {
            this.owner = eventAdapter;
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
            Intent intent = new Intent(owner.context, ShareDetailActivity.class);
            intent.putExtra("activity_id", owner.items.get(position).getActivity().getId());
            owner.context.startActivity(intent);
        }

    }
