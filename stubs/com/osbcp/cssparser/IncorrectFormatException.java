/*
 * Stand-in for the osbcp CSS parser: a small real CSS rule parser.
 */
package com.osbcp.cssparser;

public class IncorrectFormatException
extends Exception {
    public IncorrectFormatException(String string) {
        super(string);
    }
}
