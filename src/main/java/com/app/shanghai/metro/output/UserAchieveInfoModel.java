/*
 * Serializable holder for one achievement: ids, name, kind, tag, type, logo and click URLs, a long
 * birth value, a canGet flag and two levels.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class UserAchieveInfoModel implements Serializable {
    public String achieveId;
    public String name;
    public String kind;
    public String tag;
    public String type;
    public String logoUrl;
    public String clickUrl;
    public long birth;
    public boolean canGet;
    public int level;
    public int upgradeLevel;        //成就升级
}
