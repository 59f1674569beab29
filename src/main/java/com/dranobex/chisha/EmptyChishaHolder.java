/*
 * Declares an empty final class with no fields or methods.
 */
package com.dranobex.chisha;

public final class EmptyChishaHolder {
}
