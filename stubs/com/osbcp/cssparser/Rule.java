/*
 * Stand-in for the osbcp CSS parser: a small real CSS rule parser.
 */
package com.osbcp.cssparser;

import com.osbcp.cssparser.PropertyValue;
import java.util.List;

public class Rule {
    private final String selector;
    private final List<PropertyValue> propertyValues;

    public Rule(String string, List<PropertyValue> list) {
        this.selector = string;
        this.propertyValues = list;
    }

    public List<PropertyValue> getPropertyValues() {
        return this.propertyValues;
    }

    public String toString() {
        return this.selector + " " + this.propertyValues.size() + " declarations";
    }
}
