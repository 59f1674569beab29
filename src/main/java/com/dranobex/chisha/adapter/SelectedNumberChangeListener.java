/*
 * Callback with no arguments, signalling that a number of selected items has changed.
 */
package com.dranobex.chisha.adapter;

public interface SelectedNumberChangeListener {
    void selectedNumberChange();
}
