/*
 * Holds one configType string, set through its single constructor.
 */
package com.app.shanghai.metro.input;

public class GetConfigAmounts {
    public String configType;
    public GetConfigAmounts(String configType){
        this.configType=configType;
    }
}
