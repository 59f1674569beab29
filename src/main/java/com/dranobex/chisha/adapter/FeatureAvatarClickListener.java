/*
 * Opens PersonPageActivity for the creator of the feature at the row position, passed as the
 * "user_info" extra.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.PersonPageActivity;

class FeatureAvatarClickListener
    implements android.view.View.OnClickListener
{
    final FeatureAdapter adapter;
    final int position;

    FeatureAvatarClickListener(FeatureAdapter featureadapter, int i)
    {
        adapter = featureadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, PersonPageActivity.class);
        // A feature without a creator puts a null extra. FeatureAdapter hides the avatar in that
        // case, so this click can't be reached from a hidden avatar.
        intent.putExtra("user_info", adapter.items.get(position).getCreator());
        adapter.context.startActivity(intent);
    }
}
