/*
 * Serializable entry with an id, a name and a count, the count kept as a string.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class LostFindMainItem implements Serializable{

    public String id;
    public String name;
    public String count;
}
