/*
 * Callbacks an HtmlImageView fires when its image load starts and completes.
 */
package com.dranobex.chisha.widget.html;

public interface LoadStateListener {
    void loadStart();
    void loadComplete();
}
