/*
 * Package-private class with no fields, methods or explicit constructors.
 */
package com.dranobex.chisha.widget;

class EmptyHolder {
}
