/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist.domain;

public abstract class PListObject {
}
