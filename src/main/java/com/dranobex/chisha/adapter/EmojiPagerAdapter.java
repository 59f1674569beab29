/*
 * Pages through four grids of emoji, taking each page's strings from one of the EmojiUtils arrays
 * and showing them with an EmojiAdapter in the view_emoji GridView. The pager adapter itself is
 * the item-click listener of every grid and forwards taps to an optional EmojiClickListener set
 * through setEmojiClickListener.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.EmojiUtils;

public class EmojiPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
    Context context;
    EmojiClickListener clickListener;
    /**
     * Overwritten by each instantiateItem call, so it holds the array of the page created last.
     */
    String[] emojis;

    public EmojiPagerAdapter(Context context) {
        this.context = context;
    }

    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        clickListener = emojiClickListener;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_emoji, null, false);
        container.addView(rootView);
        GridView gridView = (GridView) rootView.findViewById(R.id.gv_emoji);

        // Page position picks the array: 0 gives emojis1, 1 gives emojis2, and so on up to 3
        // giving emojis4.
        switch (position) {
            case 0:
                emojis = EmojiUtils.emojis1;
                break;
            case 1:
                emojis = EmojiUtils.emojis2;
                break;
            case 2:
                emojis = EmojiUtils.emojis3;
                break;
            case 3:
                emojis = EmojiUtils.emojis4;
                break;
            default:
                emojis = EmojiUtils.emojis1;
                break;
        }

        EmojiAdapter adapter = new EmojiAdapter(context, emojis);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // The root view is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (clickListener != null) {
            clickListener.emojiClick(position);
        }
    }
}
