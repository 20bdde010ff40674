/*
 * Serializable response that adds a list of Icon entries to what BaseResponse holds.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class IconRes extends BaseResponse implements Serializable {
    public ArrayList<Icon> iconList;

}
