package com.dranobex.chisha.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.country.BaseAddressModel;

/**
 * Keeps cities by key ("CURRENT_CITY" for the located one, "SETED_CITY" for the chosen one) as
 * JSON in the "city" preference file.
 */
public class CityStore {

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("city", Context.MODE_PRIVATE);
    }

    public static boolean saveCity(String key, BaseAddressModel city) {
        return prefs().edit().putString(key, city == null ? null : JSON.toJSONString(city)).commit();
    }

    /** The city saved under key, or null. */
    public static BaseAddressModel getCity(String key) {
        String json = prefs().getString(key, null);
        return json == null ? null : JSON.parseObject(json, BaseAddressModel.class);
    }
}
