/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist.domain;

import com.longevitysoft.android.xml.plist.domain.PListObject;
import java.util.ArrayList;
import java.util.List;

public class Array
extends PListObject {
    private final List<PListObject> items = new ArrayList<PListObject>();

    public List<PListObject> getItems() {
        return this.items;
    }
}
