/*
 * Serializable single element entry with position, name, location, opening way and description.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class BlueToothElementDetail implements Serializable {
    public int local;
    public String element;
    public String location;
    public String openway;
    public String desc;
}
