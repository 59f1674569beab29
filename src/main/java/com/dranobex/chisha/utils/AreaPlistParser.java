/*
 * Reads the bundled Area.plist asset on whatever thread runs it and appends one ProvinceModel per
 * province, each with its CityModel list, to the list passed in. The plist is walked as nested
 * dictionaries: the root and each province's city dictionary are keyed by the strings "0", "1" and
 * so on. The first key of each inner dictionary supplies the province or city name.
 */
package com.dranobex.chisha.utils;

import android.content.Context;

import com.dranobex.model.country.CityModel;
import com.dranobex.model.country.ProvinceModel;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AreaPlistParser implements Runnable
{
    final Context context;
    /**
     * Raw list owned by the caller; run() only appends to it and never clears it.
     */
    final List areas;

    AreaPlistParser(Context context, List areas)
    {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public void run()
    {
        PListXMLParser parser = new PListXMLParser();
        PListXMLHandler xmlHandler = new PListXMLHandler();
        parser.setHandler(xmlHandler);

        try
        {
            parser.parse(context.getAssets().open("Area.plist"));
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        PList list = ((PListXMLHandler) parser.getHandler()).getPlist();
        Dict root = (Dict) list.getRootElement();
        Map<String, PListObject> amap = root.getConfigMap();
        String tmpKey = null;

        // Indices run from 0 to one less than the number of root keys, so every key from "0" up to
        // that count minus one must be present.
        for (int i = 0; i < amap.keySet().size(); i++)
        {
            Dict adict = (Dict) amap.get(String.valueOf(i));
            Map<String, PListObject> bmap = adict.getConfigMap();
            // Each numbered entry holds a single-entry dictionary whose key is the province name,
            // so only the first key is read.
            tmpKey = bmap.keySet().iterator().next();

            Dict bdict = (Dict) bmap.get(tmpKey);
            Map<String, PListObject> cmap = bdict.getConfigMap();
            List<CityModel> cities = new ArrayList<CityModel>();

            for (int j = 0; j < cmap.keySet().size(); j++)
            {
                Dict cdict = (Dict) cmap.get(String.valueOf(j));
                Map<String, PListObject> dmap = cdict.getConfigMap();

                // The first key of each city entry is taken as the city name; its value is not
                // read.
                String cityKey = dmap.keySet().iterator().next();
                cities.add(new CityModel(cityKey));
            }

            ProvinceModel province = new ProvinceModel(tmpKey, cities);
            areas.add(province);
        }
    }

}
