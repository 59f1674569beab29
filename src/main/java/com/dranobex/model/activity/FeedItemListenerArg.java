/*
 * Mutable holder for a feed item's list position and three flags (like, attitude and attraction),
 * passed as one argument to a listener. All fields start at zero or false until set.
 */
package com.dranobex.model.activity;

public class FeedItemListenerArg {

    int position = 0;

    boolean like = false;
    boolean attitude = false;
    boolean attraction = false;

    public int getPosition() {
        return position;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isAttitude() {
        return attitude;
    }

    public boolean isAttraction() {
        return attraction;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIsLike(boolean isLike) {
        this.like = isLike;
    }

    public void setIsAttitude(boolean isAttitude) {
        this.attitude = isAttitude;
    }

    public void setIsAttraction(boolean isAttraction) {
        this.attraction = isAttraction;
    }

    @Override
    public String toString() {
        // The label printed here is ActivityStateModel rather than this class's name, so a log
        // search for the class name will not find these lines.
        return "ActivityStateModel{" +
                "position=" + position +
                ", isLike=" + like +
                ", isAttitude=" + attitude +
                ", isAttraction=" + attraction +
                '}';
    }
}
