package com.dranobex.chisha.utils;

import android.net.Uri;

/**
 * The scheme of the app's in-text links (see HtmlTextView): dev://sample_restaurant|sample_dish|
 * sample_person|sample_question/?uid=..&display_name=.. open the matching pages.
 */
public class AppScheme {
    public static final String SCHEME = "dev";
    public static final Uri baseUri = Uri.parse(SCHEME + "://");
    public static final Uri uri = Uri.parse(SCHEME + "://sample");
}
