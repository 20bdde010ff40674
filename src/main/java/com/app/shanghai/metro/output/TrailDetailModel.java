/*
 * Serializable holder for one carriage: its number, temperature, weight and load, each kept as a
 * String.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TrailDetailModel implements Serializable{

    public String carNo;//车厢号

    public String temp;//车厢温度

    public String weight;//重量

    public String congestion;//载客
}
