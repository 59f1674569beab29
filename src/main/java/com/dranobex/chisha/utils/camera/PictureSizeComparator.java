/*
 * Comparator ordering camera sizes by pixel area, larger first, with equal areas tied;
 * findBestPictureResolution uses it so the largest picture size leads.
 */
package com.dranobex.chisha.utils.camera;

import android.hardware.Camera;

import java.util.Comparator;

final class PictureSizeComparator implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        int lhsAreas = lhs.height * lhs.width;
        int rhsAreas = rhs.height * rhs.width;
        if (rhsAreas < lhsAreas) {
            return -1;
        }

        if (rhsAreas > lhsAreas) {
            return 1;
        }

        return 0;
    }

}
