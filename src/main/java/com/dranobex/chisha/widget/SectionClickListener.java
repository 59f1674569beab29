/*
 * Callback that receives the section view whose header was clicked.
 */
package com.dranobex.chisha.widget;

import android.view.View;

public interface SectionClickListener {
    public void sectionClick(View v);
}
