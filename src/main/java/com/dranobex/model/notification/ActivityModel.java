/*
 * Describes one activity by its numeric id, its type string, the UserInfoModel that created it and
 * a SourceModel for what it refers to. Its getters and setters make no checks.
 */
package com.dranobex.model.notification;

import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

public class ActivityModel implements Serializable {
    int id;
    UserInfoModel creator;
    String type;
    SourceModel source;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public SourceModel getSource() {
        return source;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    public void setSource(SourceModel source) {
        this.source = source;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * Shows only type and id; creator and source are left out of the text.
     */
    @Override
    public String toString() {
        return "ActivityModel{" +
                "type='" + type + '\'' +
                ", id=" + id +
                '}';
    }
}
