/*
 * Comparator ordering camera sizes by pixel area, larger first, with equal areas tied;
 * findBestPreviewResolution sorts with it so the largest preview size comes first.
 */
package com.dranobex.chisha.utils.camera;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator<Camera.Size> {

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
