/*
 * Single metroPayType string field, with no constructor or default value.
 */
package com.app.shanghai.metro.input;

public class FamilyticketGetstatusPostReq {
    public String metroPayType;
}
