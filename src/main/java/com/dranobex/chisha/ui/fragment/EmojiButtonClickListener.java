package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Opens or closes the emoji panel; the base class drops rapid repeated clicks.
 */
class EmojiButtonClickListener extends DebouncingOnClickListener {
    final InputFragment$$ViewBinder binder;
    final InputFragment fragment;

    EmojiButtonClickListener(InputFragment$$ViewBinder binder, InputFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.emoji();
    }
}
