/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.dranobex.chisha;

public final class EmptyHolder {
}
