package com.dranobex.chisha.widget;

/**
 * callback when cursor changed
 */
public interface CursorChangeListener {
    /**
     * Receives the new cursor value nLeft.
     */
    void cursorChange(int nLeft);
}
