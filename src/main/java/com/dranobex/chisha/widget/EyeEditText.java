/*
 * Sets up a password field with the eye drawable at its right end. Each touch released over that
 * drawable flips the field between hidden and visible text. The flag shown holds the current
 * state, and showPassword both records it and changes the input type, so the two stay in step.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dranobex.chisha.R;

/**
 * Password field with an eye at its right end: a tap on the eye shows or hides the password.
 */
public class EyeEditText extends EditText {
    private boolean shown = false;

    public EyeEditText(Context context) {
        super(context);
        init();
    }

    public EyeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Drawable eye = getResources().getDrawable(R.drawable.eye_toggle);
        eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
        setCompoundDrawables(null, null, eye, null);
        showPassword(false);
    }

    private void showPassword(boolean show) {
        shown = show;
        setInputType(InputType.TYPE_CLASS_TEXT | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor after the last character once the input type has changed.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawables()[2];
        // Counts as a tap on the eye only when released right of width minus right padding minus
        // the drawable's width; other touches keep normal text handling.
        if (eye != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - eye.getBounds().width()) {
            showPassword(!shown);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
