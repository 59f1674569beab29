/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

public class PListXMLHandler {
    private PList plist;

    void setPlist(PList pList) {
        this.plist = pList;
    }

    public PList getPlist() {
        return this.plist;
    }
}
