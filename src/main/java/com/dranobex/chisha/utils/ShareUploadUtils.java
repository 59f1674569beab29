package com.dranobex.chisha.utils;

import com.dranobex.model.TopicModel;
import com.dranobex.model.share.UploadShareModel;

import java.util.List;

/**
 * What the share being posted keeps between its screens: the topics found so far, which the tag
 * screen shows at once when it opens again, and the share itself.
 */
public class ShareUploadUtils {
    public static List<TopicModel> topics;

    /**
     * The share being posted: the model that the camera and edit screens fill and publish.
     */
    public static UploadShareModel getUploadShareModel() {
        return CameraFlags.getUploadShareModel();
    }
}
