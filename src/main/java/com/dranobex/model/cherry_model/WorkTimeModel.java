/*
 * A shop's working time: every day or the listed week days (0 to 6), all day or the listed
 * intervals.
 */
package com.dranobex.model.cherry_model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with its interval list, so a BranchModel holding it can be serialized
 * whole.
 */
public class WorkTimeModel implements Serializable {

    /**
     * When true, toString ignores work_days; is_24_hours likewise makes it ignore the intervals.
     */
    boolean is_7_days;
    boolean is_24_hours;
    List<Integer> work_days;
    List<WorkTimeIntervalModel> work_time_intervals;

    public boolean getIs_7_days() {
        return is_7_days;
    }

    public void setIs_7_days(boolean is_7_days) {
        this.is_7_days = is_7_days;
    }

    public boolean getIs_24_hours() {
        return is_24_hours;
    }

    public void setIs_24_hours(boolean is_24_hours) {
        this.is_24_hours = is_24_hours;
    }

    public List<Integer> getWork_days() {
        return work_days;
    }

    public void setWork_days(List<Integer> work_days) {
        this.work_days = work_days;
    }

    public List<WorkTimeIntervalModel> getWork_time_intervals() {
        return work_time_intervals;
    }

    public void setWork_time_intervals(List<WorkTimeIntervalModel> work_time_intervals) {
        this.work_time_intervals = work_time_intervals;
    }

    /** As the branch pages show it: "每天 11:00-22:00", "周一 周三 24 小时". */
    @Override
    public String toString() {
        // Starts with the every-day label or empty; the day loop uses the length to decide whether
        // a separator is needed.
        StringBuilder text = new StringBuilder(is_7_days ? "每天" : "");
        if (!is_7_days && work_days != null) {
            for (Integer day : work_days) {
                // Each day indexes the seven-character string, so [1, 4] picks the second and
                // fifth characters. A day outside 0 to 6 throws StringIndexOutOfBoundsException,
                // and a null entry throws on unboxing.
                text.append(text.length() > 0 ? " 周" : "周").append("一二三四五六日".charAt(day));
            }
        }
        if (is_24_hours) {
            text.append(" 24 小时");
        } else if (work_time_intervals != null) {
            for (WorkTimeIntervalModel interval : work_time_intervals) {
                // A null start or end shows as empty: start 11:00 with a null end gives "11:00-".
                text.append(" ").append(interval.getStart() == null ? "" : interval.getStart())
                        .append("-").append(interval.getEnd() == null ? "" : interval.getEnd());
            }
        }
        // trim drops the leading space when no day label came first, so 24 hours with no days
        // gives "24 小时"; with nothing set the result is "".
        return text.toString().trim();
    }
}
