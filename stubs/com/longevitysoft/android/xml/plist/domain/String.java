/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist.domain;

import com.longevitysoft.android.xml.plist.domain.PListObject;

public class String
extends PListObject {
    private final java.lang.String value;

    public String(java.lang.String string) {
        this.value = string;
    }

    public java.lang.String getValue() {
        return this.value;
    }
}
