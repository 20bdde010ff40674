/*
 * Code and name pair with a display number; toString returns only codeName, which is null until
 * set.
 */
package com.app.shanghai.metro.output;

public class InfoType {
    public String codeValue;
    public String codeName;
    public String displayNum;

    @Override
    public String toString() {
        return codeName;
    }
}
