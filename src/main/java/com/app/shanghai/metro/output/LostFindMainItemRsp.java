/*
 * Serializable wrapper around a list of LostFindMainItem; it does not extend BaseResponse.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class LostFindMainItemRsp implements Serializable{

    public List<LostFindMainItem> data;
}
