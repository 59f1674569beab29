/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist.domain;

import com.longevitysoft.android.xml.plist.domain.PListObject;

public class PList {
    private final PListObject rootElement;

    public PList(PListObject pListObject) {
        this.rootElement = pListObject;
    }

    public PListObject getRootElement() {
        return this.rootElement;
    }
}
