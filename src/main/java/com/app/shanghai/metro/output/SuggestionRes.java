/*
 * Details of one suggestion: title, kind, contact, id, date, content, image ids and the list of
 * replies.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class SuggestionRes extends BaseResponse {
    public String navTitle;
    public String kindId;
    public String kindName;
    public String contactName;
    public String contactMobile;
    public String suggestionId;
    public String suggestionDate;
    public String suggestionContent;
    public List<String> imgIdList;
    public List<ReplyModel> replyList;
}
