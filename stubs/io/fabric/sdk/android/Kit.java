/*
 * Plain stand-in for the Fabric kit loader: reports nothing.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
