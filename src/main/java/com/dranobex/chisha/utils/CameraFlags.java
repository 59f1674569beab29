/*
 * Holds process-wide static state for the photo, gallery and share-upload flow, so every screen
 * reading these fields sees the same values until clear() resets them.
 */
package com.dranobex.chisha.utils;

import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.share.UploadShareModel;

import java.util.List;

public class CameraFlags
{
    public static boolean shareInProgress;
    public static boolean uploadInProgress;

    public static List<ImageResultModel> galleryImages;

    public static List<DishModel> dishModels;
    public static List<ImageResultModel> selectedGalleryImages;

    public static String currentKeyword = null;

    public static UploadShareModel uploadShareModel;
    public static String currentSelection;

    // Which photo-button choice opened the flow, and whether the gallery replaces or edits a
    // picture of the share instead of adding one.
    public static boolean shareSelected, questionSelected, editingPicture, replacingPicture;
    public static Object currentState, resetState, stateData;
    
    /**
     * Creates the upload model lazily on first use, so callers get the same instance until clear()
     * nulls it.
     */
    public static UploadShareModel getUploadShareModel()
    {
        if (uploadShareModel == null)
        {
            uploadShareModel = new UploadShareModel();
        }
        return uploadShareModel;
    }

    /**
     * Resets the upload model, image lists, keyword and selection; the boolean flags and the three
     * state objects keep their values.
     */
    public static void clear()
    {
        uploadShareModel = null;
        galleryImages = null;
        selectedGalleryImages = null;
        currentKeyword = null;
        dishModels = null;
        currentSelection = null;
    }
}
