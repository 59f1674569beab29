/*
 * A two-state button built from an HTML element. setButtonContent stores the element's attributes,
 * applies the margins and shows the plain title on the check box. Each tap on the inflated
 * container plays a scale pulse on the check box and flips its checked state. The text switches
 * between title and highlighted-title to match.
 */
package com.dranobex.chisha.widget.html;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;

import org.jsoup.nodes.Element;

public class HtmlCheckButton extends LinearLayout implements View.OnClickListener {

    String action;
    String target;
    String title;
    String highlightedTitle;
    int marginHorizontal;
    CheckBox checkBox;
    LinearLayout container;

    public HtmlCheckButton(Context context) {
        super(context);
        init(context);
    }

    public HtmlCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The click listener sits on the container, so toggling is driven from here and not by the
     * check box's own handling.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.view_html_button, this);
        checkBox = (CheckBox) findViewById(R.id.cb);
        container = (LinearLayout) findViewById(R.id.ll);
        container.setOnClickListener(this);
    }

    public void setButtonContent(Element e) {
        action = e.attr("action");
        target = e.attr("target");
        title = e.attr("title");
        highlightedTitle = e.attr("highlighted-title");
        // A missing or empty margin-horizontal attribute falls back to 10 dp. A non-integer value
        // makes parseInt throw NumberFormatException.
        if(TextUtils.isEmpty(e.attr("margin-horizontal"))){
            marginHorizontal = 10;
        }else{
            marginHorizontal = Integer.parseInt(e.attr("margin-horizontal"));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The horizontal margins are dp from the attribute, the top margin is a fixed 8 dp, and
        // there is no bottom margin.
        lp.setMargins(dp2px(marginHorizontal),dp2px(8), dp2px(marginHorizontal), 0);
        setLayoutParams(lp);
        checkBox.setText(title);
    }

    @Override
    public void onClick(View v) {
        // The pulse starts before the state flips, so the new text appears while the box is
        // scaling.
        playScaleAnimation(checkBox);
        toggle();
    }

    /**
     * Reads the current state and sets the opposite: checked shows highlighted-title, unchecked
     * shows title.
     */
    private void toggle() {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            checkBox.setText(title);
        } else {
            checkBox.setChecked(true);
            checkBox.setText(highlightedTitle);
        }
    }

    private void playScaleAnimation(View v) {
        // The keyframes run from 0.5 up to a 1.3 overshoot and back to 1.0 over 300 ms, with the
        // same values on both axes.
        float[] scales = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", scales);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", scales);
        as.playTogether(anim1, anim2);
        as.setDuration(300);
        as.start();
    }

    private int dp2px(float dp) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 8 dp at density 1.5 gives 12 + 0.5, which
        // truncates to 12 px.
        return (int) (dp * scale + 0.5f);
    }
}
