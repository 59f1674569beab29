/*
 * Serializable summary of an item: counts, creator, display name, a nullable Integer id, type and
 * image. newInstance builds a copy through the six-argument constructor. equals(ItemModel)
 * compares by id, display name and type only, ignoring count, creator and image.
 */
package com.dranobex.model.item;

import com.dranobex.model.collection.PreferenceCountModel;
import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

public class ItemModel implements Serializable{

    public ItemModel() {
    }

    public ItemModel(PreferenceCountModel count, UserInfoModel creator, String displayName, Integer id, String image, String type) {
        this.count = count;
        this.creator = creator;
        this.displayName = displayName;
        this.id = id;
        this.image = image;
        this.type = type;
    }

    public ItemModel(String displayName, String type, Integer id) {
        this.displayName = displayName;
        this.type = type;
        this.id = id;
    }

    PreferenceCountModel count;
    UserInfoModel creator;
    String displayName;
    /**
     * The id starts null. Whether each side's id is null decides which comparison branch equals
     * takes.
     */
    Integer id = null;
    String type;
    String image;

    public PreferenceCountModel getCount() {
        return count;
    }

    public void setCount(PreferenceCountModel count) {
        this.count = count;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The copy is shallow: count and creator are shared by reference with the original, so changes
     * to their contents show through both.
     */
    public ItemModel newInstance() {
        return new ItemModel(count, creator, displayName, id, image, type);
    }

    /**
     * Takes an ItemModel rather than Object, so it is an overload; calls through an Object-typed
     * reference use Object.equals instead. The argument must be non-null, and this instance's
     * displayName and type must be non-null wherever they are compared, or a NullPointerException
     * is thrown.
     */
    public boolean equals(ItemModel itemModel) {

        boolean isEqual = true;

        // Both ids present: the result is true only if ids, names and types all match. For
        // example, ids 5 and 5 with equal name and type give true, while ids 5 and 6 give false.
        if (this.id != null && itemModel.id != null) {
            if (this.id.equals(itemModel.id) && this.displayName.equals(itemModel.displayName) && this.type.equals(itemModel.type)) {

            }
            else {
                isEqual = false;
            }
        }
        else if (this.id == null && itemModel.id == null) {
            // Both ids null: the comparison falls back to name and type alone.
            if (this.displayName.equals(itemModel.displayName) && this.type.equals(itemModel.type)) {

            }
            else {
                isEqual = false;
            }
        }
        else {
            // One id null and the other not: the result is false even when name and type match.
            isEqual = false;
        }

        return isEqual;
    }

}
