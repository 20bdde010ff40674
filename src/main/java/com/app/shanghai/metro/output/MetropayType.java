/*
 * Pay type config entry with code, description, id, logo, name, tips, a tips logo and boxed open
 * and default flags that are null until set; toString yields configName alone.
 */
package com.app.shanghai.metro.output;

public class MetropayType {
    public String code;
    public String configDesc;
    public String configId;
    public String logo;
    public String configName;
    public String tips;
    public String tipsLogo;
    public Boolean isOpen;
    public Boolean isDefault;

    @Override
    public String toString() {
        return configName;
    }
}
