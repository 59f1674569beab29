/*
 * Body of a report on a share.
 */
package com.dranobex.model.cherry_model;

public class ReportModel {

    int share_id;

    public int getShare_id() {
        return share_id;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }
}
