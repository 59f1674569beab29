/*
 * Opens the creator's page for a RecUserAdapter2 row when its avatar is tapped, through the
 * adapter's openUserPage.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

class UserAvatarClickListener implements View.OnClickListener {
    final RecUserAdapter2 adapter;

    final int position;

    UserAvatarClickListener(RecUserAdapter2 recuseradapter2, int i)
    {
        adapter = recuseradapter2;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        adapter.openUserPage(position);
    }
}
