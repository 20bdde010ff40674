/*
 * Paging request for asset flow records: a flow id, an optional page size and an optional merchant
 * id, filled by whichever constructor is chosen.
 */
package com.app.shanghai.metro.input;

public class UserAssetsFlowModelReq {
    public String flowId;
    public Integer pageSize;
    public String merchantId;

    public UserAssetsFlowModelReq(String flowId, Integer pageSize) {
        this.flowId = flowId;
        this.pageSize = pageSize;
    }

    public UserAssetsFlowModelReq(String flowId, Integer pageSize, String merchantId) {
        this.flowId = flowId;
        this.pageSize = pageSize;
        this.merchantId = merchantId;
    }

    /**
     * Leaves pageSize and merchantId null, so anything reading this request must accept both being
     * absent.
     */
    public UserAssetsFlowModelReq(String flowId) {
        this.flowId = flowId;
    }
}
