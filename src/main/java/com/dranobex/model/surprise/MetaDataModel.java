package com.dranobex.model.surprise;

/**
 * The paging part of a list response: whether more items follow.
 */
public class MetaDataModel {
    boolean has_more;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
