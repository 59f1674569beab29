package com.dranobex.chisha.ui.fragment;

/**
 * Called when any extra-info field changes.
 */
public interface ExtraInfoChangeListener {
    void onExtraInfoChanged();
}
