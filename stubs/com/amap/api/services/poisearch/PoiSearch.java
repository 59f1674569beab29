/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearch {
    static final int ERROR_DATA = 32;
    private static List<PoiItem> allPois;
    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The Context argument is ignored, while the AMap class uses it to run the search.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener onPoiSearchListener) {
        this.listener = onPoiSearchListener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable(){

            @Override
            public void run() {
                // Answers the listener set by then, which may come after this call, as the SDK does.
                OnPoiSearchListener onPoiSearchListener = PoiSearch.this.listener;
                List<PoiItem> list;
                if (onPoiSearchListener == null) {
                    return;
                }
                try {
                    // The data file is read and filtered on the main thread inside the posted
                    // task, unlike the AMap SDK, which searches off it.
                    list = PoiSearch.loadPois();
                }
                catch (IOException | JSONException exception) {
                    onPoiSearchListener.onPoiSearched(null, 32);
                    return;
                }
                onPoiSearchListener.onPoiSearched(new PoiResult(PoiSearch.this.query, PoiSearch.this.page(list)), 0);
            }
        });
    }

    private ArrayList<PoiItem> page(List<PoiItem> list) {
        String string = this.query.query.trim().toLowerCase();
        String string2 = PoiSearch.cityKey(this.query.city);
        ArrayList<PoiItem> arrayList = new ArrayList<PoiItem>();
        for (PoiItem poiItem : list) {
            boolean bl;
            // The category of the query is kept for equals and hashCode but never filters
            // anything, unlike AMap, where it limits the POI type. The keyword is matched only as
            // a plain substring of the title or the address text.
            boolean bl2 = string2.isEmpty() || string2.equals(PoiSearch.cityKey(poiItem.getCityName())) || string2.equals(PoiSearch.cityKey(poiItem.getProvinceName()));
            boolean bl3 = bl = poiItem.getTitle().toLowerCase().contains(string) || poiItem.getSnippet().toLowerCase().contains(string);
            if (!bl2 || !bl) continue;
            arrayList.add(poiItem);
        }
        int n = Math.min(this.query.pageNum * this.query.pageSize, arrayList.size());
        int n2 = Math.min(n + this.query.pageSize, arrayList.size());
        return new ArrayList<PoiItem>(arrayList.subList(n, n2));
    }

    private static String cityKey(String string) {
        String string2 = string == null ? "" : string.trim();
        return string2.endsWith("\u5e02") ? string2.substring(0, string2.length() - 1) : string2;
    }

    private static synchronized List<PoiItem> loadPois() throws IOException, JSONException {
        if (allPois == null) {
            Object object;
            InputStream inputStream = PoiSearch.class.getResourceAsStream("/com/amap/api/services/poi.json");
            if (inputStream == null) {
                throw new IOException("poi.json not found");
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                int n;
                object = new byte[4096];
                while ((n = inputStream.read((byte[])object)) > 0) {
                    byteArrayOutputStream.write((byte[])object, 0, n);
                }
            }
            finally {
                inputStream.close();
            }
            object = new JSONArray(byteArrayOutputStream.toString("UTF-8"));
            ArrayList<PoiItem> arrayList = new ArrayList<PoiItem>();
            for (int i = 0; i < ((JSONArray)object).length(); ++i) {
                JSONObject jSONObject = ((JSONArray)object).getJSONObject(i);
                arrayList.add(new PoiItem(new LatLonPoint(jSONObject.getDouble("lat"), jSONObject.getDouble("lng")), jSONObject.getString("title"), jSONObject.getString("address"), jSONObject.getString("city"), jSONObject.getString("district"), jSONObject.getString("province")));
            }
            allPois = arrayList;
        }
        return allPois;
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String string, String string2, String string3) {
            this.query = string == null ? "" : string;
            this.category = string2 == null ? "" : string2;
            this.city = string3 == null ? "" : string3;
        }

        public void setPageSize(int n) {
            this.pageSize = n;
        }

        public void setPageNum(int n) {
            this.pageNum = n;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Query)) {
                return false;
            }
            Query query = (Query)object;
            return this.query.equals(query.query) && this.category.equals(query.category) && this.city.equals(query.city) && this.pageSize == query.pageSize && this.pageNum == query.pageNum;
        }

        public int hashCode() {
            return ((this.query.hashCode() * 31 + this.category.hashCode()) * 31 + this.city.hashCode()) * 31 + this.pageSize * 7 + this.pageNum;
        }
    }

    public static interface OnPoiSearchListener {
        public void onPoiSearched(PoiResult var1, int var2);

        public void onPoiItemDetailSearched(PoiItemDetail var1, int var2);
    }
}
