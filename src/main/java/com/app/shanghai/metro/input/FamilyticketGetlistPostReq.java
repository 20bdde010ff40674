/*
 * Holds only metroPayType, unset until a caller assigns it.
 */
package com.app.shanghai.metro.input;

public class FamilyticketGetlistPostReq {
    public String metroPayType;
}
