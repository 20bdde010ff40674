/*
 * Plain holder of several short-named string fields and an opening way string. Unlike the related
 * element types, it is not Serializable.
 */
package com.app.shanghai.metro.output;

public class BlueToothElementDetailInfo {

    public String TXT;
    public String TR;
    public String WA;
    public String EX;
    //室外  0
    public String ST;
    public String ESST;

    public String ES;
    public String WC;

    public String openway;
}
