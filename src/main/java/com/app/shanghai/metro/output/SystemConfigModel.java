/*
 * Description and status string of one system config entry.
 */
package com.app.shanghai.metro.output;

public class SystemConfigModel {

    public String configDesc;
    public String configStatus;
}
