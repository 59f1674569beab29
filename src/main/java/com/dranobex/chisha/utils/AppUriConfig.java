/*
 * Builds each link from the chisha scheme plus a host, with no path or query. QrCodeAnalyzer
 * checks a scanned link's scheme against SCHEME and switches on hosts such as restaurant and
 * use_coupon, the hosts of BRAND_DETAIL_URI and couponUri.
 */
package com.dranobex.chisha.utils;

import android.net.Uri;

/**
 * The app's own "chisha" link scheme and its hosts, which the pages opened by links compare
 * against.
 */
public class AppUriConfig {
    public static final String SCHEME = "chisha";
    public static final Uri appUri = Uri.parse(SCHEME + "://");
    /**
     * The host here is topic, not dranobex_topic as in TOPIC_URI.
     */
    public static final Uri SCHEME_URI = Uri.parse(SCHEME + "://topic");
    public static final Uri TOPIC_URI = Uri.parse(SCHEME + "://dranobex_topic");
    public static final Uri COMMENT_URI = Uri.parse(SCHEME + "://dranobex_comment");
    public static final Uri FEEDBACKS_URI = Uri.parse(SCHEME + "://dranobex_feedbacks");
    public static final Uri FEEDBACK_URI = Uri.parse(SCHEME + "://feedback");
    public static final Uri TAG_URI = Uri.parse(SCHEME + "://tag");
    public static final Uri BRAND_DETAIL_URI = Uri.parse(SCHEME + "://restaurant");
    public static final Uri couponUri = Uri.parse(SCHEME + "://use_coupon");
}
