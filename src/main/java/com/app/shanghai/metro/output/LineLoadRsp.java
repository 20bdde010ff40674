/*
 * Serializable response carrying a list of LineLoadModel entries in its data field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LineLoadRsp extends BaseResponse implements Serializable{

    public List<LineLoadModel> data;
}
