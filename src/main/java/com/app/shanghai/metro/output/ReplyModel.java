/*
 * One reply to a suggestion: date and content as strings, image ids and a reply id.
 */
package com.app.shanghai.metro.output;

import java.util.ArrayList;

public class ReplyModel {

    public String  replyDate;
    public String replyContent;
    public ArrayList<String> replyImgIdList;
    public String replyId;

}
