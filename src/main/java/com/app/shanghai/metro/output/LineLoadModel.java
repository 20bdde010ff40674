/*
 * Serializable pair of a line number and its load factor, both strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class LineLoadModel implements Serializable{
    public String lineLoadFactor;
    public String lineNo;
}
