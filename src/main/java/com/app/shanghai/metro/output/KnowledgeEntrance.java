/*
 * Response with a primitive showEntrance flag that reads false unless set.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

//安全常识Model
public class KnowledgeEntrance extends BaseResponse {
    public boolean showEntrance;
}
