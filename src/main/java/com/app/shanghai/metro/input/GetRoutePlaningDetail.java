/*
 * Holds a single transitNo string, with no constructor or default.
 */
package com.app.shanghai.metro.input;

public class GetRoutePlaningDetail {
    public String transitNo;//	运行图编号
}
