/*
 * Send-status fields shared by comment models: a nullable state code plus boxed success, send and
 * local-image flags that default to true, true and false.
 */
package com.dranobex.model.comment;

import java.io.Serializable;

public class SendState implements Serializable{
    Integer state;
    Boolean success = true;
    Boolean send = true;
    Boolean localImage = false;

    public Integer getState() {
        return state;
    }

    public Boolean getIsSuccess() {
        return success;
    }

    public Boolean getIsSend() {
        return send;
    }

    public Boolean getIsLocalImage() {
        return localImage;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setIsSuccess(Boolean success) {
        this.success = success;
    }

    public void setIsSend(Boolean send) {
        this.send = send;
    }

    public void setIsLocalImage(Boolean localImage) {
        this.localImage = localImage;
    }

    /**
     * Sets state and both flags in one call and leaves localImage unchanged. The primitive
     * arguments are boxed on assignment, so these fields become non-null here even if they were
     * set to null before.
     */
    public void setSendState(Integer state, boolean success, boolean send){
        this.state = state;
        this.success = success;
        this.send = send;
    }

}
