/*
 * Plain data holder of eight public string fields for one configuration entry; nothing is
 * validated, and every field starts null.
 */
package com.app.shanghai.metro.output;

public class CommonConfigModel {
    public String code;
    public String configDesc;
    public String configId;
    public String configLabel;
    public String configName;
    public String logo;

    public String tips;
    public String tipsLogo;
}
