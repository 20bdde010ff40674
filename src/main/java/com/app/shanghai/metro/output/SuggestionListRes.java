/*
 * One page of suggestions with total and page count as Integers, which can be null unlike int.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class SuggestionListRes extends BaseResponse {
    public Integer total;
    public Integer totalPage;
    public List<SuggestionListModel> suggestionList;
}
