/*
 * Item click callback with the same parameters as AdapterView.OnItemClickListener.
 */
package com.dranobex.chisha.widget;

import android.view.View;
import android.widget.AdapterView;

public interface SectionItemClickListener {

    public void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
