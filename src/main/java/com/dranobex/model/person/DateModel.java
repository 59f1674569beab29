/*
 * Holds a calendar date as three separate ints. No range check is made, so a month of 13 or a day
 * of 0 is stored as is.
 */
package com.dranobex.model.person;

public class DateModel {
    int year;
    int month;
    int day;
    /**
     * Leaves year, month and day at zero.
     */
    public DateModel() {
    }

    public DateModel(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
