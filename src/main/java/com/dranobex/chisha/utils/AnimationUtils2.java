/*
 * Starts short view animations: layout animations that stagger a container's children, one-off
 * pops on a single view, endless drifting on two bubble images, a falling ball, and a two-stage
 * slide for the guide text. The drifting and ball views are kept in static fields so that
 * cancelAnim or clearBallAnim can stop them later. Each field holds one view, so a later start
 * replaces the earlier reference. showGuideTextAnim needs a Handler that answers
 * GUIDE_UPDATE_TITLE, which is sent between the out slide and the in slide.
 */
package com.dranobex.chisha.utils;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The small view animations of the app: list items sliding in, buttons popping, the login
 * screen's bubbles, the guide's falling ball and its text changing pages.
 */
public class AnimationUtils2 {
    /** The message that asks the guide screen to show the next page's text. */
    public static final int GUIDE_UPDATE_TITLE = 1000;

    /**
     * Each field holds the last view started, so the matching cancel or clear call can stop it; a
     * later start replaces the reference.
     */
    private static ImageView leftPop;
    private static ImageView rightPop;
    private static ImageView ball;

    /** Items of a list or row fade and slide in one after another. */
    public static void showListLayoutAnim(ViewGroup listView) {
        // Passing true makes the set's interpolator apply to both parts, and the 250 ms set on the
        // set applies to both children.
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0f, 1f);
        // Each item starts half its own height below its place and rises to it.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(alpha);
        set.addAnimation(slide);
        set.setDuration(250);
        // Each child starts 0.15 × 250 = 37.5 ms after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        listView.setLayoutAnimation(controller);
        listView.startLayoutAnimation();
    }

    public static void showFiltersLayoutAnim(ViewGroup filterList) {
        // Each filter starts one full width of its own to the right and slides in, 0.1 × 200 = 20
        // ms after the previous one.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(200);
        LayoutAnimationController controller = new LayoutAnimationController(slide, 0.1f);
        filterList.setLayoutAnimation(controller);
        filterList.startLayoutAnimation();
    }

    /** A short grow-and-settle on a tapped view. */
    public static void showPopScaleAnimation(View view) {
        // Grows to 1.3× about the centre in 150 ms, then the single repeat runs in reverse back to
        // normal size, 300 ms in all.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
    }

    /** The view pops up from nothing. */
    public static void showPopScaleCamera(View view) {
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        // The overshoot carries the view past full size before it settles at 1×.
        scale.setInterpolator(new OvershootInterpolator());
        view.startAnimation(scale);
    }

    public static void showLeftPopAnim(ImageView view) {
        leftPop = view;
        view.startAnimation(floating(-0.1f));
    }

    public static void showRightPopAnim(ImageView view) {
        rightPop = view;
        view.startAnimation(floating(0.1f));
    }

    private static Animation floating(float dx) {
        // Drifts dx of its own width sideways and 10% of its height upward over 1.5 s, then back,
        // until cleared: -0.1 drifts left and 0.1 drifts right.
        Animation move = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dx,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.1f);
        move.setDuration(1500);
        move.setRepeatCount(Animation.INFINITE);
        move.setRepeatMode(Animation.REVERSE);
        return move;
    }

    /** Stops the login screen's bubbles. */
    public static void cancelAnim() {
        // Each view is checked and nulled on its own, so calling this before any start or a second
        // time does nothing more, and the views are not held afterwards.
        if (leftPop != null) {
            leftPop.clearAnimation();
            leftPop = null;
        }
        if (rightPop != null) {
            rightPop.clearAnimation();
            rightPop = null;
        }
    }

    public static void showBallDropAnim(ImageView view) {
        ball = view;
        // Starts half the parent's height above its place and falls back, bouncing at the end of
        // its 1 s.
        Animation drop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_SELF, 0f);
        drop.setDuration(1000);
        drop.setInterpolator(new BounceInterpolator());
        view.startAnimation(drop);
    }

    public static void clearBallAnim() {
        if (ball != null) {
            ball.clearAnimation();
            ball = null;
        }
    }

    /**
     * Slides the guide text out (to the left when going forward), has the handler swap in the new
     * page's text, then slides it in from the other side.
     */
    public static void showGuideTextAnim(final LinearLayout layout, final boolean forward, final Handler handler) {
        // Going forward, the text leaves toward -1 (one own width left) and the new text comes in
        // from +1; going back, the signs flip.
        final float direction = forward ? -1f : 1f;
        AnimationSet out = slideAndFade(0f, direction, 1f, 0f);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Whoever owns the handler swaps the text on this message, and the new text then
                // slides in from the opposite side while fading in.
                handler.sendEmptyMessage(GUIDE_UPDATE_TITLE);
                layout.startAnimation(slideAndFade(-direction, 0f, 0f, 1f));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(out);
    }

    private static AnimationSet slideAndFade(float fromX, float toX, float fromAlpha, float toAlpha) {
        // Moves on the X axis only, by fractions of the view's own width, while the alpha changes;
        // both parts share the 200 ms.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(200);
        return set;
    }
}
