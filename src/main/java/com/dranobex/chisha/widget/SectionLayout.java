/*
 * Section widget built from an inflated layout: a clickable header with icon, title and count, and
 * a list below it that measures its own height. Optional title and icon come from XML attributes
 * and are applied once the views are inflated. The list and divider remain as inflated and hidden
 * until an adapter is set. Header clicks and list item clicks go through forwarders that read the
 * listener fields at click time, so listeners may be set before or after setAdapter.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.MeasureHeightListView;

/**
 * 条目组件，包含 Header 和 ListView
 */
public class SectionLayout extends LinearLayout{

    LinearLayout headerLayout;
    ImageView iconView;
    TextView titleView;
    TextView numView;
    MeasureHeightListView sectionList;
    View dividerView;
    String title;
    Drawable icon;
    SectionClickListener sectionClickListener;
    SectionItemClickListener itemClickListener;

    /**
     * With no attributes, title and icon stay null and the header keeps what the inflated layout
     * shows.
     */
    public  SectionLayout(Context context){
        super(context);
        init(context);
    }

    public SectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must load before init, because init copies title and icon into the freshly
        // inflated views.
        loadAttributes(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.view_section, this);
        headerLayout = (LinearLayout) findViewById(R.id.ll);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        numView = (TextView) findViewById(R.id.tv_num);
        sectionList = (MeasureHeightListView) findViewById(R.id.lv);
        dividerView = findViewById(R.id.view_divider);
        // The divider stays hidden until setAdapter shows it along with the list.
        dividerView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(icon != null){
            iconView.setImageDrawable(icon);
        }
        headerLayout.setOnClickListener(new SectionClickForwarder(this));
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionLayout);
        if(a != null){
            try {
                // Indices 0 and 1 are the first two entries of the SectionLayout styleable, read
                // as title and icon.
                title = a.getString(0);
                icon = a.getDrawable(1);
            } finally {
                a.recycle();
            }
        }

    }

    public void setTitle(String text){
        titleView.setText(text);
    }

    public void setNum(int num){
        // Concatenation turns num into decimal text, so 12 becomes "12"; passing the int directly
        // would pick the setText(int) overload, which takes a resource id.
        numView.setText(""+num);
    }

    /**
     * Each call shows the list and divider, sets the adapter and installs a new item click
     * forwarder.
     */
    public void setAdapter(ListAdapter adapter){
        sectionList.setVisibility(VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        sectionList.setAdapter(adapter);
        sectionList.setOnItemClickListener(new SectionItemClickForwarder(this));
    }

    public ListView getSectionList(){
        return sectionList;
    }

    /**
     * Turning this off stops header taps from reaching sectionClickListener, although the
     * forwarder installed in init stays in place.
     */
    public void setSectionHeaderClickable(boolean clickable){
        headerLayout.setClickable(clickable);
    }

    public void setSectionClickListener(SectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    public void setItemClickListener(SectionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
