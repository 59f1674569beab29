/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import java.util.ArrayList;

/**
 * Paints the map state on a plain Canvas with no tiles: a flat background, the my-location dot,
 * each marker's icon or a red dot, and the info-window marker's title as bare text; one-finger
 * drags pan the camera and taps hit-test markers, but pinch zoom and other gestures of the real
 * map are not handled.
 */
public class MapView
extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(1);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setWillNotDraw(false);
        this.map = new AMap(this);
    }

    /**
     * These lifecycle methods have empty bodies and the map exists from the constructor on,
     * whereas the real MapView needs onCreate and the other lifecycle calls to run its engine.
     */
    public void onCreate(Bundle bundle) {
    }

    public AMap getMap() {
        return this.map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onDestroy() {
        this.map.destroy();
    }

    Projection projection(CameraPosition cameraPosition) {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int n = this.getWidth() > 0 ? this.getWidth() : displayMetrics.widthPixels;
        int n2 = this.getHeight() > 0 ? this.getHeight() : displayMetrics.heightPixels;
        return new Projection(cameraPosition, n, n2, displayMetrics.density);
    }

    @Override
    protected void onSizeChanged(int n, int n2, int n3, int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        if (n > 0 && n2 > 0) {
            // Map load is signalled once, when the view first gets a nonzero size, not when map
            // data finishes loading as in the real SDK.
            this.map.onLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Object object;
        canvas.drawColor(Color.rgb(242, 239, 233));
        Projection projection = this.map.getProjection();
        float f = this.getResources().getDisplayMetrics().density;
        if (this.map.myLocation != null) {
            object = projection.toScreenLocation(new LatLng(this.map.myLocation.getLatitude(), this.map.myLocation.getLongitude()));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.map.myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(((Point)object).x, ((Point)object).y, 20.0f * f, this.paint);
            this.paint.setColor(this.map.myLocationStyle.getStrokeColor());
            canvas.drawCircle(((Point)object).x, ((Point)object).y, 6.0f * f, this.paint);
        }
        for (Marker object2 : this.map.markers) {
            LatLng latLng = object2.getPosition();
            if (latLng == null) continue;
            Point point = projection.toScreenLocation(latLng);
            if (object2.getIcon() != null) {
                Bitmap bitmap = object2.getIcon().getBitmap();
                canvas.drawBitmap(bitmap, (float)point.x - object2.getAnchorU() * (float)bitmap.getWidth(), (float)point.y - object2.getAnchorV() * (float)bitmap.getHeight(), null);
                continue;
            }
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.rgb(229, 57, 53));
            canvas.drawCircle(point.x, (float)point.y - 8.0f * f, 8.0f * f, this.paint);
        }
        object = this.map.infoWindowMarker;
        if (object != null && ((Marker)object).getPosition() != null) {
            Point point = projection.toScreenLocation(((Marker)object).getPosition());
            this.paint.setColor(-16777216);
            this.paint.setTextSize(14.0f * f);
            this.paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(((Marker)object).getTitle(), point.x, (float)point.y - 40.0f * f, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.map.mapTouchListener != null) {
            this.map.mapTouchListener.onTouch(motionEvent);
        }
        switch (motionEvent.getActionMasked()) {
            case 0: {
                this.downX = this.lastX = motionEvent.getX();
                this.downY = this.lastY = motionEvent.getY();
                this.dragging = false;
                return true;
            }
            case 2: {
                int n = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                if (!this.dragging && Math.hypot(motionEvent.getX() - this.downX, motionEvent.getY() - this.downY) > (double)n) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    this.pan(motionEvent.getX() - this.lastX, motionEvent.getY() - this.lastY);
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                }
                return true;
            }
            case 1: {
                if (!this.dragging) {
                    this.tap(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            }
        }
        return true;
    }

    private void pan(float f, float f2) {
        Projection projection = this.map.getProjection();
        CameraPosition cameraPosition = this.map.getCameraPosition();
        Point point = projection.toScreenLocation(cameraPosition.target);
        LatLng latLng = projection.fromScreenLocation(new Point(Math.round((float)point.x - f), Math.round((float)point.y - f2)));
        this.map.setCamera(new CameraPosition(latLng, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing));
    }

    private void tap(float f, float f2) {
        Projection projection = this.map.getProjection();
        float f3 = 12.0f * this.getResources().getDisplayMetrics().density;
        ArrayList<Marker> arrayList = new ArrayList<Marker>(this.map.markers);
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            Marker marker = (Marker)arrayList.get(i);
            LatLng latLng = marker.getPosition();
            if (latLng == null) continue;
            Point point = projection.toScreenLocation(latLng);
            float f4 = (float)point.x - f3;
            float f5 = (float)point.y - 2.0f * f3;
            float f6 = (float)point.x + f3;
            float f7 = point.y;
            if (marker.getIcon() != null) {
                Bitmap bitmap = marker.getIcon().getBitmap();
                f4 = (float)point.x - marker.getAnchorU() * (float)bitmap.getWidth();
                f5 = (float)point.y - marker.getAnchorV() * (float)bitmap.getHeight();
                f6 = f4 + (float)bitmap.getWidth();
                f7 = f5 + (float)bitmap.getHeight();
            }
            if (!(f >= f4) || !(f <= f6) || !(f2 >= f5) || !(f2 <= f7)) continue;
            this.map.onMarkerTapped(marker);
            return;
        }
        this.map.onMapTapped();
    }
}
