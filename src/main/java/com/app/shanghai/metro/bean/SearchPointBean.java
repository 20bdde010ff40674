/*
 * Serializable pair of a point name and a position string, with public fields set by the
 * constructor and open to direct change.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

public class SearchPointBean implements Serializable {

    public String pointName;
    public String pointPosition;

    public SearchPointBean(String pointName, String pointPosition) {
        this.pointName = pointName;
        this.pointPosition = pointPosition;
    }

}
