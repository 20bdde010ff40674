package com.app.shanghai.metro.output;

import java.util.List;

/**
 * The organisations (cities) the interconnection SDK lists.
 */
public class OrgResp {
    private List<OrgBean> orgList; // 机构列表

    public List<OrgBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrgBean> orgList) {
        this.orgList = orgList;
    }
}
