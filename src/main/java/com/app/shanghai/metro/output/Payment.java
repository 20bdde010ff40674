/*
 * Payment option with logo, code, title, description, config id, and tip text with its own logo.
 */
package com.app.shanghai.metro.output;

public class Payment {
    public String logo;
    public String code;
    public String configTitle;
    public String configDesc;
    public String configId;
    public String tipsLogo;
    public String tips;
}
