/*
 * A location card built from an HTML element. setButtonContent shows the address as the title,
 * labels place content with a map label, and shows a distance line when both the app's last
 * location and the element's loc are known. Tapping the container packs the address and loc into a
 * new RepoModel and opens RepoMapActivity with it under the "repo" extra. onClick reads the values
 * that setButtonContent stored.
 */
package com.dranobex.chisha.widget.html;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.RepoMapActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.repo.RepoModel;

import org.jsoup.nodes.Element;

public class MapButton extends RelativeLayout implements View.OnClickListener {

    TextView titleView, typeView, distanceView;
    RelativeLayout container;
    String contentType, address, loc;
    int marginHorizontal;

    public MapButton(Context context) {
        super(context);
        init(context);
    }

    public MapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Clicks are taken on the inflated container, not on this view itself.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.view_map_button, this);
        container = (RelativeLayout) findViewById(R.id.rl);
        titleView = (TextView) findViewById(R.id.tv_title);
        typeView = (TextView) findViewById(R.id.tv_type);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        container.setOnClickListener(this);
    }

    public void setButtonContent(Element e) {
        contentType = e.attr("data-content-type");
        address = e.attr("address");
        loc = e.attr("loc");
        // A missing or empty margin-horizontal attribute falls back to 10 dp. A non-integer value
        // makes parseInt throw.
        if(TextUtils.isEmpty(e.attr("margin-horizontal"))){
            marginHorizontal = 10;
        }else{
            marginHorizontal = Integer.parseInt(e.attr("margin-horizontal"));
        }
        titleView.setText(address);
        // Only the "place" content type sets the type label, to the text meaning "map". Other
        // types leave typeView untouched.
        if (contentType.equals("place")) {
            typeView.setText("地图");
        }
        // Both positions are coordinate strings, converted with getLatLngFromCoodinateLoc, and the
        // result is shown after a "distance" prefix. If either is empty, the view is GONE and
        // takes no space.
        if (!TextUtils.isEmpty(MyApp.lastLocation) && !TextUtils.isEmpty(loc)) {
            String dis = ToastUtils.distanceOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(MyApp.lastLocation), ToastUtils.getLatLngFromCoodinateLoc(loc));
            distanceView.setVisibility(VISIBLE);
            distanceView.setText("距离 " + dis);
        } else {
            distanceView.setVisibility(GONE);
        }
        // The params are LinearLayout ones even though this view is a RelativeLayout, because they
        // describe its place inside the parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp2px(marginHorizontal),dp2px(8), dp2px(marginHorizontal), 0);
        setLayoutParams(lp);
    }

    private int dp2px(float dp) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // The repo carries only a display name and a location, which is all the map screen is
        // given here.
        RepoModel repo = new RepoModel();
        repo.setDisplay_name(address);
        repo.setChina_loc(loc);
        Intent intent = new Intent(getContext(), RepoMapActivity.class);
        // putExtra accepts the RepoModel as a Serializable or Parcelable value, so the activity
        // receives it under the "repo" key.
        intent.putExtra("repo",repo);
        getContext().startActivity(intent);
    }
}
