/*
 * Header click listener that calls the SectionLayout's sectionClickListener, if set, passing the
 * SectionLayout itself instead of the clicked view.
 */
package com.dranobex.chisha.widget;

import android.view.View;

class SectionClickForwarder implements View.OnClickListener {
    final SectionLayout sectionLayout;
    SectionClickForwarder(SectionLayout sectionLayout) {
        this.sectionLayout = sectionLayout;
    }

    @Override
    public void onClick(View v) {
        if(sectionLayout.sectionClickListener != null){
            sectionLayout.sectionClickListener.sectionClick(sectionLayout);
        }
    }
}
