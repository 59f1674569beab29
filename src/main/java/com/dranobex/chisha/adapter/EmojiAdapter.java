/*
 * Adapts a string array of emoji for a grid, showing the last slot as a backspace icon instead of
 * its string. A cell is inflated from item_emoji only when no recycled view is given. Its two
 * child views are cached in an EmojiViewHolder kept as the view's tag and read back on later
 * calls.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.rockerhieu.emojicon.EmojiconTextView;

public class EmojiAdapter extends BaseAdapter {

    /**
     * Every entry except the last is shown as emoji text; the last entry's string is never
     * displayed.
     */
    String[] emojis;
    Context context;

    public EmojiAdapter(Context context, String[] emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    @Override
    public Object getItem(int position) {
        return emojis[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiViewHolder emojiViewHolder;
        // Only a freshly inflated cell looks up its children; recycled cells read the holder from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emoji, null);
            emojiViewHolder = new EmojiViewHolder();
            emojiViewHolder.emojiText = (EmojiconTextView) convertView.findViewById(R.id.tv_emoji);
            emojiViewHolder.backspaceView = (ImageView) convertView.findViewById(R.id.iv_backspace);
            convertView.setTag(emojiViewHolder);
        } else {
            emojiViewHolder = (EmojiViewHolder) convertView.getTag();
        }

        // With 21 entries, positions 0–19 show emoji and position 20 shows backspace. An empty
        // array gives a count of 0, so this is never reached.
        if (position < emojis.length - 1) {
            emojiViewHolder.emojiText.setText(emojis[position]);
            emojiViewHolder.emojiText.setVisibility(View.VISIBLE);
            emojiViewHolder.backspaceView.setVisibility(View.GONE);
        } else {
            // Each branch sets both visibilities, so a recycled cell never keeps whatever was
            // hidden before.
            emojiViewHolder.emojiText.setVisibility(View.GONE);
            emojiViewHolder.backspaceView.setVisibility(View.VISIBLE);
            emojiViewHolder.backspaceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_backspace));
        }


        return convertView;
    }

}
