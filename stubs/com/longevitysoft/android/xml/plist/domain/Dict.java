/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist.domain;

import com.longevitysoft.android.xml.plist.domain.PListObject;
import java.util.LinkedHashMap;
import java.util.Map;

public class Dict
extends PListObject {
    private final Map<java.lang.String, PListObject> configMap = new LinkedHashMap<java.lang.String, PListObject>();

    public Map<java.lang.String, PListObject> getConfigMap() {
        return this.configMap;
    }
}
