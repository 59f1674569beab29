/*
 * Process-wide static lists and a map that hold gallery selection state. clear sets selectedItems
 * and allItems to null and gives entities and selectionMap fresh empty instances, so old
 * references no longer see later changes.
 */
package com.dranobex.chisha.gallery;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

// 相册选择过程中共享的静态状态
public class GalleryState {
    public static List<GalleryEntity> entities = new ArrayList<>();
    public static List<GalleryEntity> selectedItems;
    public static List<GalleryEntity> allItems;
    public static ArrayMap<Integer,Boolean> selectionMap = new ArrayMap<>();

    public static void clear(){
        selectedItems = null;
        allItems = null;
        selectionMap = new ArrayMap<>();
        entities = new ArrayList<>();
    }

}
