package com.dranobex.chisha.utils.effect;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Builds the GPUImage filter for each built-in filter type. NORMAL is the plain pass-through
 * filter; every ACV_ type is a tone curve read from the asset filter/<name>.acv, where name is
 * the type name after "ACV_" in lower case (ACV_LOMO reads filter/lomo.acv).
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL, ACV_AIMEI, ACV_DANHUANG, ACV_DANLAN, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU,
        ACV_JIAOPIAN, ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI,
        ACV_WENNUAN
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        if (type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        String name = type.name().substring("ACV_".length()).toLowerCase(Locale.US);
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        try {
            filter.setFromCurveFileInputStream(context.getAssets().open("filter/" + name + ".acv"));
        } catch (IOException e) {
            throw new IllegalStateException("missing curve asset for " + type, e);
        }
        return filter;
    }
}
