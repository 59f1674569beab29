/*
 * Plain year, month and day triple with an empty constructor and a full one. Nothing checks
 * ranges, so values such as month 13 or day 0 are stored as given.
 */
package com.dranobex.model.person;

public class BirthDate {
    public BirthDate() {
    }

    public BirthDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    int year, month, day;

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
