package com.dranobex.chisha.utils;

import com.dranobex.model.TopicModel;

import java.util.List;

/**
 * What the share being posted keeps between its screens: the topics found so far, which the tag
 * screen shows at once when it opens again.
 */
public class ShareUploadUtils {
    public static List<TopicModel> topics;
}
