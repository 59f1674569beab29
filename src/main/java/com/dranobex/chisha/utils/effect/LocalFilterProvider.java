/*
 * Lazily created singleton that supplies the fixed list of fifteen filters. Each filter pairs a
 * display title with a GPUImageFilterTools type and starts at degree 0. The list order defines the
 * filter indices used elsewhere: FilterManager builds its GPU filters in this order and the tasks
 * index into them. NORMAL must therefore stay first, because index 0 is handled as unfiltered.
 */
package com.dranobex.chisha.utils.effect;

import java.util.ArrayList;
import java.util.List;

public class LocalFilterProvider {

    // Singleton
    private static LocalFilterProvider instance;

    public static LocalFilterProvider getInst() {
        if (instance == null) {
            // The second null test inside the lock keeps two threads that both saw null from each
            // creating an instance.
            synchronized (LocalFilterProvider.class) {
                if (instance == null) {
                    instance = new LocalFilterProvider();
                }
            }
        }
        return instance;
    }

    private LocalFilterProvider() {}

    public List<FilterItem> getLocalFilters() {
        // A new list with new items is built on every call, so changing an item's degree or bitmap
        // affects only that caller's list.
        List<FilterItem> localFilters = new ArrayList<>();
        localFilters.add(new FilterItem("原始", GPUImageFilterTools.FilterType.NORMAL, 0));
        localFilters.add(new FilterItem("加强", GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG, 0));
        localFilters.add(new FilterItem("暧昧", GPUImageFilterTools.FilterType.ACV_AIMEI, 0));
        localFilters.add(new FilterItem("淡蓝", GPUImageFilterTools.FilterType.ACV_DANLAN, 0));
        localFilters.add(new FilterItem("蛋黄", GPUImageFilterTools.FilterType.ACV_DANHUANG, 0));
        localFilters.add(new FilterItem("复古", GPUImageFilterTools.FilterType.ACV_FUGU, 0));
        localFilters.add(new FilterItem("高冷", GPUImageFilterTools.FilterType.ACV_GAOLENG, 0));
        localFilters.add(new FilterItem("怀旧", GPUImageFilterTools.FilterType.ACV_HUAIJIU, 0));
        localFilters.add(new FilterItem("胶片", GPUImageFilterTools.FilterType.ACV_JIAOPIAN, 0));
        localFilters.add(new FilterItem("可爱", GPUImageFilterTools.FilterType.ACV_KEAI, 0));
        localFilters.add(new FilterItem("落寞", GPUImageFilterTools.FilterType.ACV_LOMO, 0));
        localFilters.add(new FilterItem("暖心", GPUImageFilterTools.FilterType.ACV_NUANXIN, 0));
        localFilters.add(new FilterItem("清新", GPUImageFilterTools.FilterType.ACV_QINGXIN, 0));
        localFilters.add(new FilterItem("日系", GPUImageFilterTools.FilterType.ACV_RIXI, 0));
        localFilters.add(new FilterItem("温暖", GPUImageFilterTools.FilterType.ACV_WENNUAN, 0));
        return localFilters;
    }
}
