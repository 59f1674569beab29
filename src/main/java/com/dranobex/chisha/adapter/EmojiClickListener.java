/*
 * Callback that receives the position of a tapped emoji cell.
 */
package com.dranobex.chisha.adapter;

public interface EmojiClickListener {
    void emojiClick(int position);
}
