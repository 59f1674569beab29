/*
 * Row click handler that opens the person page of the recommended user at the position captured
 * when the row was bound.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

class PersonPageClickListener implements View.OnClickListener {
    final RecUserAdapter owner;
    final int position;

    PersonPageClickListener(RecUserAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.openPersonPage(position);
    }
}
