/*
 * Request parameter that selects the travel config menu by metro pay type.
 */
package com.app.shanghai.metro.input;

public class SystemconfigGettravelconfigmenuGetReq {
    public String metroPayType;
}
