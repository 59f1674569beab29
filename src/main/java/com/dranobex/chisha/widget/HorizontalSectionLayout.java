/*
 * Lays out a titled section: a clickable header row with an icon, title and count, above a
 * horizontal list and a divider. The XML constructor reads the title and icon before inflating, so
 * initView can apply them. The one-argument constructor leaves whatever the layout itself shows.
 * Header taps go to a SectionHeaderClickListener and item taps to a SectionItemClickListener, each
 * given this layout. The two listener setters only store callbacks in fields.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.HorizontalListView;

public class HorizontalSectionLayout extends LinearLayout {
    LinearLayout headerLayout;
    ImageView iconView;
    TextView titleView;
    TextView numView;
    HorizontalListView sectionList;
    View divider;

    OnSectionClickListener sectionClickListener;
    OnItemClickListener itemClickListener;

    String titleText;
    Drawable iconDrawable;

    public HorizontalSectionLayout(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_horizontal_section, this);
        headerLayout = (LinearLayout) findViewById(R.id.ll);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        numView = (TextView) findViewById(R.id.tv_num);
        sectionList = (HorizontalListView) findViewById(R.id.lv);
        divider = findViewById(R.id.view_divider);

        // The divider stays hidden until setAdapter shows it together with the list.
        divider.setVisibility(GONE);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }

        // Setting a click listener makes the header clickable. setSectionHeaderClickable(false)
        // must therefore come after this to turn taps off.
        headerLayout.setOnClickListener(new SectionHeaderClickListener(this));

    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the title and 1 the icon, following the order of R.styleable.SectionLayout; the
        // finally block recycles the array even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionLayout);
        if (a != null) {
            try {
                titleText = a.getString(0);
                iconDrawable = a.getDrawable(1);
            } finally {
                a.recycle();
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNum(int num) {
        // Concatenating with "" produces the count text; setText(int) would look the number up as
        // a string resource id instead.
        numView.setText(num + "");
    }

    /**
     * Each call replaces the adapter and installs a fresh item click listener bound to this
     * layout.
     */
    public void setAdapter(ListAdapter adapter) {
        sectionList.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        sectionList.setAdapter(adapter);
        sectionList.setOnItemClickListener(new SectionItemClickListener(this));
    }

    public HorizontalListView getSectionList() {
        return sectionList;
    }

    public void setSectionHeaderClickable(boolean clickable) {
        headerLayout.setClickable(clickable);
    }

    public void setSectionClickListener(OnSectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
