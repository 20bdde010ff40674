/*
 * Plain pair of two strings, value and name, held in categoryResp lists.
 */
package com.app.shanghai.metro.output;

public class commonKeyValue {
    public String value;

    public String name;
}
