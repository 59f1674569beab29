/*
 * Starts AreaPlistParser on a new thread and returns its target list at once, so the list may
 * still be empty or partly filled when the caller reads it.
 */
package com.dranobex.chisha.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProvinceParser
{
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List parse(Context context)
    {
        List list = new ArrayList();

        Runnable runnable = new AreaPlistParser(context, list);
        new Thread(runnable).start();

        return list;
    }
}
