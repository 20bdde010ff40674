package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Code and value pair for a station service entry.
 */
public class Service implements Serializable {

    public String serviceCode;
    public String serviceValue;

}
