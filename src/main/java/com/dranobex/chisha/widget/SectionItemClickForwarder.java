/*
 * List item click listener that forwards to the SectionLayout's itemClickListener when one is set,
 * keeping parent, position and id but passing the SectionLayout in place of the clicked row.
 */
package com.dranobex.chisha.widget;

import android.view.View;
import android.widget.AdapterView;

class SectionItemClickForwarder implements AdapterView.OnItemClickListener {
    final SectionLayout sectionLayout;
    SectionItemClickForwarder(SectionLayout sectionLayout) {
        this.sectionLayout = sectionLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(sectionLayout.itemClickListener != null){
            sectionLayout.itemClickListener.onItemClick(parent, sectionLayout, position, id);
        }
    }
}
