/*
 * Per-frame step of the circular progress animation. While the drawable is finishing, it hands the
 * frame to the drawable's finishing translation. Otherwise it recomputes the ring's trims and
 * rotation from the values the ring stored at the start of the cycle, then sets the drawable's
 * group rotation. It reads drawable.finishing and rotationCount, which ProgressAnimationListener
 * updates on each repeat.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {
    final CircularProgressDrawable drawable;
    final ProgressRing ring;

    ProgressAnimation(CircularProgressDrawable switchingCircularProgressDrawable, ProgressRing progressRing) {
        drawable = switchingCircularProgressDrawable;
        ring = progressRing;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // 结束中：执行收尾动画
        if (drawable.finishing) {
            drawable.applyFinishTranslation(interpolatedTime, ring);
        }
        // 否则：设置绘图弧线以及角度数据
        else {
            float startingStrokeWidth = ring.getStrokeWidth();
            // 计算圆环两端重合区域所占比例
            float MIN_SWEEP_ANGLE = (float) Math.toRadians(startingStrokeWidth / (2 * Math.PI * ring.getCenterRadius()));
            float startingEndTrim = ring.getStartingEndTrim();
            float startingStartTrim = ring.getStartingStartTrim();
            float startingRotation = ring.getStartingRotation();
            // Over one cycle the end trim moves 0.8 minus that value along the end curve, and the
            // start trim moves a full 0.8 along the start curve, both from stored values.
            float end_trim = (0.8f - MIN_SWEEP_ANGLE) * CircularProgressDrawable.END_CURVE_INTERPOLATOR.getInterpolation(interpolatedTime) + startingEndTrim;
            float start_trim = startingStartTrim + 0.8f * CircularProgressDrawable.START_CURVE_INTERPOLATOR.getInterpolation(interpolatedTime);
            // 两端相差一整圈以上时，终点取起点往后半圈
            if (Math.abs(end_trim - start_trim) >= 1.0f) {
                end_trim = start_trim + 0.5f;
            }
            ring.setEndTrim(end_trim);
            ring.setStartTrim(start_trim);
            // The ring itself turns a quarter of a turn per cycle.
            float rotate_endTrim = startingRotation + 0.25f * interpolatedTime;
            ring.setRotation(rotate_endTrim);
            // 整体旋转角度：每次重复累加 144 度
            float groupRotation = 144.0f * interpolatedTime + 720.0f * (drawable.rotationCount / 5.0f);
            drawable.setGroupRotation(groupRotation);
        }
    }

}
