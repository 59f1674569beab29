/*
 * ListView with a half-hidden text header that the user drags down to fire a
 * BottomBarHideListener, plus a footer whose spinner and icon swap via loading and loadComplete.
 * onTouchEvent tracks the drag from the touch start through three states: any downward drag enters
 * pre-show, a third of the drag reaching half the header height enters show, and dragging back to
 * the start returns to default. Only a release in show calls the listener, and every state change
 * goes through updateHeaderText.
 */
package com.dranobex.chisha.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

public class PullHideListView extends ListView {

    /**
     * Null until setOnHideBottomBarListener; hideBottomBar then skips the call.
     */
    BottomBarHideListener hideListener;

    private int halfHeaderHeight;  //头部高度的一半

    private static final int STATE_SHOW = 0;//显示（收起列表的状态）
    private static final int STATE_PRE_SHOW = 1;//预显示(下拉收起列表的状态)
    private static final int STATE_DEFAULT = 2;//默认状态

    private int pullState;  //当下的列表状态（默认，预显示，显示）
    private int touchStartY; //手指触屏幕时的纵坐标
    private boolean touchStarted; //是否检测到触摸开始
    LayoutInflater inflater;

    View headerView;
    TextView headerText;

    View footerView;
    CircleProgressBar progressBar;
    ImageView iconView;


    public PullHideListView(Context context) {
        super(context);
        initViews(context);
    }

    public PullHideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PullHideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        this.inflater = LayoutInflater.from(context);
        headerView = this.inflater.inflate(R.layout.view_text_header, null);
        headerText = (TextView) headerView.findViewById(R.id.tv_header);
        // The header is measured by hand before it has a parent, to learn its height.
        measureView(headerView);
        // A 121 px header gives 60 by integer division.
        halfHeaderHeight = headerView.getMeasuredHeight() / 2;
        headerView.setPadding(0, -1 * halfHeaderHeight, 0, 0); // 头部向上隐藏其高度的一半
        headerView.invalidate();
        // false keeps the header from being selectable as a list item.
        addHeaderView(headerView, null, false);


        footerView = this.inflater.inflate(R.layout.view_list_footer, null);
        progressBar = (CircleProgressBar) footerView.findViewById(R.id.proBar);
        iconView = (ImageView) footerView.findViewById(R.id.iv_dranobex_icon);
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        // INVISIBLE rather than GONE keeps the footer's height while it shows nothing.
        progressBar.setVisibility(View.INVISIBLE);
        footerView.findViewById(R.id.tv_load_more).setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        addFooterView(footerView, null, false);

        // Goes through updateHeaderText so the starting label is set.
        pullState = STATE_DEFAULT;
        updateHeaderText();
    }


    /**
     * Leaves the load-more text as it is; only spinner and icon are swapped.
     */
    public void loadComplete() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.iconView.setVisibility(View.VISIBLE);
    }

    public void loading() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only the first down sets the start point; touchStarted is cleared on
                // ACTION_UP or ACTION_CANCEL.
                if (!touchStarted) {
                    touchStarted = true;
                    touchStartY = (int) ev.getY();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // With no recorded down, the first move becomes the start point.
                y = (int) ev.getY();
                if (!touchStarted) {
                    touchStarted = true;
                    touchStartY = y;
                }
                if (pullState == STATE_SHOW) {
                    if ((y - touchStartY) / 3 < halfHeaderHeight
                            && (y - touchStartY) > 0) {
                        pullState = STATE_PRE_SHOW;
                        updateHeaderText();
                    } else if (y - touchStartY <= 0) {
                        pullState = STATE_DEFAULT;
                        updateHeaderText();
                    }
                    // Padding follows a third of the drag: with halfHeaderHeight 60, a 90 px drag
                    // gives 30 - 60 = -30.
                    headerView.setPadding(0, (y - touchStartY) / 3
                            + -1 * halfHeaderHeight, 0, 0);
                } else if (pullState == STATE_PRE_SHOW) {
                    // With halfHeaderHeight 60, 180 px gives 60 and enters show; 179 px gives 59
                    // and stays.
                    if ((y - touchStartY) / 3 >= halfHeaderHeight) {
                        pullState = STATE_SHOW;
                        updateHeaderText();
                    } else if (y - touchStartY <= 0) {
                        pullState = STATE_DEFAULT;
                        updateHeaderText();
                    }
                    headerView.setPadding(0, (y - touchStartY) / 3
                            + -1 * halfHeaderHeight, 0, 0);
                } else if (pullState == STATE_DEFAULT) {
                    // Padding is not updated on this move; the next move sets it.
                    if ((y - touchStartY) > 0) {
                        pullState = STATE_PRE_SHOW;
                        updateHeaderText();
                    }
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                if(pullState==STATE_PRE_SHOW){
                    pullState = STATE_DEFAULT;
                    updateHeaderText();
                }
                else if (pullState == STATE_SHOW) {
                    // The listener fires only on release, so dragging into show and back out does
                    // not fire it.
                    hideBottomBar();
                    pullState = STATE_DEFAULT;
                    updateHeaderText();
                }
                touchStarted = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel resets without firing the listener, even from show.
                pullState = STATE_DEFAULT;
                updateHeaderText();
                touchStarted = false;
                break;
            }
        }
        // Every event still reaches ListView, so scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * PRE_SHOW and DEFAULT share a label; only DEFAULT also resets the padding to half hidden.
     */
    private void updateHeaderText() {
        switch (pullState) {
            case STATE_SHOW:
                headerText.setText("收起列表");
                break;
            case STATE_PRE_SHOW:
                headerText.setText("下拉收起列表");
                break;
            case STATE_DEFAULT:
                headerView.setPadding(0, -1 * halfHeaderHeight, 0, 0);
                headerText.setText("下拉收起列表");
                break;
        }
    }

    /***
     * 测量一个view的实际size
     */
    private void measureView(View child) {
        // A view inflated without a parent may have no layout params; then MATCH_PARENT by
        // WRAP_CONTENT is assumed.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so no real width limits the header.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
                p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so they get UNSPECIFIED and the
        // view takes its content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(
                    lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

    }

    private void hideBottomBar(){
        if(this.hideListener!=null){
            hideListener.hideBar();
        }
    }

    /**
     * Replaces any earlier listener; null makes a release in show a plain reset.
     */
    public void setOnHideBottomBarListener(BottomBarHideListener listener){

        this.hideListener = listener;
    }
}
