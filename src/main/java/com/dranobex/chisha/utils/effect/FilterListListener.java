/*
 * Callback that receives each filtered thumbnail with its position in the filter list.
 */
package com.dranobex.chisha.utils.effect;

import android.graphics.Bitmap;

public interface FilterListListener {
    void updateFilterList(Bitmap bitmap, int idx);
}
