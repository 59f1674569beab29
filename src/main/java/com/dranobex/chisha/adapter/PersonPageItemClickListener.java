/*
 * Item-click handler for a row's horizontal review list; any tapped review opens the person page
 * of the row's user, ignoring the tapped item's own position.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class PersonPageItemClickListener implements AdapterView.OnItemClickListener {
    final RecUserAdapter owner;
    final int position;

    PersonPageItemClickListener(RecUserAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        owner.openPersonPage(position);
    }
}
