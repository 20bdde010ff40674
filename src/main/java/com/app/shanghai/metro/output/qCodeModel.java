/*
 * Plain holder pairing a qCode string with one EntranceInfo object.
 */
package com.app.shanghai.metro.output;

public class qCodeModel {
    public String qCode;

    public EntranceInfo entrance;
}
