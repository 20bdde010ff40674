/*
 * Serializable holder keeping first and last times both as strings and as long millisecond values,
 * which nothing here keeps in step.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class FirstLastTimeModel   implements Serializable {
    public String startTime;
    public String endTime;
    public long startTimeMillies;
    public long endTimeMillies;
    public String direction;//上行或者下行
    public String start;
    public String end;
}
