/*
 * A static, process-wide store of the gallery lists, per-position check states and selected
 * entities, shared by every reader of these fields.
 */
package com.dranobex.chisha.gallery;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class GalleryCache {
    public static List<GalleryEntity> entities;
    public static List<GalleryEntity> images;
    public static ArrayMap<Integer, Boolean> checkStates = new ArrayMap<>();
    public static List<GalleryEntity> selectedEntities = new ArrayList<>();

    /**
     * entities and images become null, so readers must check for null, while the check map and the
     * selection list are replaced with fresh empty ones.
     */
    public static void clear() {
        entities = null;
        images = null;
        checkStates = new ArrayMap<>();
        selectedEntities = new ArrayList<>();
    }
}
