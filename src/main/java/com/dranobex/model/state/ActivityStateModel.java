/*
 * Tracks an int position plus three boolean flags for like, attitude and attraction, defaulting to
 * 0 and false so a fresh instance has every flag off.
 */
package com.dranobex.model.state;

public class ActivityStateModel {

    int position = 0;
    boolean isLike = false;
    boolean isAttitude = false;
    boolean isAttraction = false;

    public int getPosition() {
        return position;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isAttitude() {
        return isAttitude;
    }

    public boolean isAttraction() {
        return isAttraction;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The setter is named setIsLike although the getter is isLike; the other two flags follow the
     * same pattern.
     */
    public void setIsLike(boolean like) {
        isLike = like;
    }

    public void setIsAttitude(boolean attitude) {
        isAttitude = attitude;
    }

    public void setIsAttraction(boolean attraction) {
        isAttraction = attraction;
    }

    @Override
    public String toString() {
        // Prints all four fields, so two instances with the same position and flags give identical
        // text.
        return "ActivityStateModel{" +
                "position=" + position +
                ", isLike=" + isLike +
                ", isAttitude=" + isAttitude +
                ", isAttraction=" + isAttraction +
                '}';
    }
}
