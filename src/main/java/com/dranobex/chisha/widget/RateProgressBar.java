/*
 * Lays out three coloured text parts in a row: good, normal and bad. setText labels each part with
 * its count. setWidth sets each part's layout weight to its count, so the widths follow the
 * counts. A caller needs both calls to show the counts and the sizes.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.collection.PreferenceCountModel;

/**
 * Bar split into good, normal and bad parts, each as wide as its share of the counts and labelled
 * with its count; with no counts the three parts are equal.
 */
public class RateProgressBar extends LinearLayout {
    private final TextView goodView;
    private final TextView normalView;
    private final TextView badView;

    public RateProgressBar(Context context) {
        this(context, null);
    }

    public RateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        goodView = addPart(R.color.red);
        normalView = addPart(R.color.yellow);
        badView = addPart(R.color.grey);
    }

    private TextView addPart(int colorRes) {
        TextView part = new TextView(getContext());
        part.setGravity(Gravity.CENTER);
        part.setSingleLine();
        part.setBackgroundColor(getResources().getColor(colorRes));
        part.setTextColor(getResources().getColor(R.color.text_black));
        // Zero width with weight 1 lets the weight alone decide the widths, so the parts start out
        // equal.
        addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return part;
    }

    public void setText(PreferenceCountModel count) {
        goodView.setText(getContext().getString(R.string.good) + " " + count.getGood());
        normalView.setText(getContext().getString(R.string.normal) + " " + count.getNormal());
        badView.setText(getContext().getString(R.string.bad) + " " + count.getBad());
    }

    public void setWidth(PreferenceCountModel count) {
        // With counts 6, 3 and 1 the parts take 60%, 30% and 10% of the width; when all three are
        // zero each part gets weight 1, so the bar keeps three equal parts.
        boolean none = count.getGood() + count.getNormal() + count.getBad() == 0;
        setWeight(goodView, none ? 1 : count.getGood());
        setWeight(normalView, none ? 1 : count.getNormal());
        setWeight(badView, none ? 1 : count.getBad());
    }

    private void setWeight(TextView part, int weight) {
        LayoutParams params = (LayoutParams) part.getLayoutParams();
        params.weight = weight;
        // Setting the params again makes the new weight take effect in the next layout.
        part.setLayoutParams(params);
    }
}
