/*
 * Response carrying a list of apology letter records.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class ApologyLetterRsp extends BaseResponse {
    /**
     * 致歉信
     */
    public List<ApologyLetter> apologyLetter;

}
