/*
 * Serializable holder of seven string fields; no field is parsed or checked here, so color strings
 * stay text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class DirectionData implements Serializable {
    public String temp;
    public String tempColor;
    public String free;

    public String lineNo;

    public String congestionColor;

    public String trainCarriageId;
    public String frameColor;
}
