package com.dranobex.chisha.widget.wheelview;

/**
 * Hears each change of a wheel's current item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
