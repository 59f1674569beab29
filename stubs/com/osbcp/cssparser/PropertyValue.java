/*
 * Stand-in for the osbcp CSS parser: a small real CSS rule parser.
 */
package com.osbcp.cssparser;

public class PropertyValue {
    private final String property;
    private final String value;

    public PropertyValue(String string, String string2) {
        this.property = string;
        this.value = string2;
    }

    public String getProperty() {
        return this.property;
    }

    public String getValue() {
        return this.value;
    }
}
