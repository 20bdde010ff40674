/*
 * Response wrapping the list of suggestion kinds.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class SuggestionKindListRes extends BaseResponse {
    public List<SuggestionKindModel> suggestionKindList;
}
