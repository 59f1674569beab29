/*
 * One daily opening interval, start and end as picked times of day.
 */
package com.dranobex.model.cherry_model;

import java.io.Serializable;

public class WorkTimeIntervalModel implements Serializable {

    String start;
    String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
