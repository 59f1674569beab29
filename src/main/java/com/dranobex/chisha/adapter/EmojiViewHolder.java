/*
 * Caches an emoji cell's text view and backspace image, so EmojiAdapter avoids repeated view
 * lookups.
 */
package com.dranobex.chisha.adapter;

import android.widget.ImageView;

import com.rockerhieu.emojicon.EmojiconTextView;

class EmojiViewHolder {
    EmojiconTextView emojiText;
    ImageView backspaceView;
}
