/*
 * Runnable that animates the image view's scale toward a target around a fixed pivot. Each frame
 * it scales by 7% up or down, keeps the image within bounds, and reposts itself after 16 ms. Once
 * the target is reached or passed, it applies the exact remaining ratio and clears isAutoScale.
 */
package com.dranobex.chisha.widget.crop;

/**
 * 自动缩放的任务
 */
class ZoomAnimator implements Runnable {

    final ZoomImageView view;

    private float step = 1.0f;
    private float pivotX;
    private float pivotY;
    private float targetScale;

    public ZoomAnimator(ZoomImageView zoomImageView, float scale, float pivotX, float pivotY) {
        this.view = zoomImageView;
        this.targetScale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // A current scale equal to the target takes the shrinking step. It overshoots once and is
        // corrected back on the first run.
        if (zoomImageView.getScale() < this.targetScale){
            this.step = 1.07f;
        }else{
            this.step = 0.93f;
        }
    }

    @Override
    public void run() {
        view.scaleMatrix.postScale(step, step, pivotX, pivotY);
        // 检查图片范围
        view.checkBorder();
        view.setImageMatrix(view.scaleMatrix);
        float currentScale = view.getScale();
        // True once the step has reached or passed the target in its direction. For example, step
        // 1.07, target 2 and current 2.1 give a correction of 2 / 2.1, about 0.952.
        if ((this.step <= 1.0f || currentScale >= this.targetScale) && (this.step >= 1.0f || this.targetScale >= currentScale)) {
            // 已到达目标，修正到精确的目标缩放值
            float deltaScale = this.targetScale / currentScale;
            view.scaleMatrix.postScale(deltaScale, deltaScale, this.pivotX, this.pivotY);
            view.checkBorder();
            view.setImageMatrix(view.scaleMatrix);
            view.isAutoScale = false;
        } else {
            view.postDelayed(this, 16L);
        }
    }

}
