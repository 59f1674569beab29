package com.dranobex.chisha.widget.crop;

/**
 * 长按显示未修改的原图
 */
public interface BitmapChangeListener {

    /**
     * 长按显示原图
     */
    void setOriginBitmap();

    /**
     * 松开显示处理后的图
     */
    void setFilterBitmap();
}
