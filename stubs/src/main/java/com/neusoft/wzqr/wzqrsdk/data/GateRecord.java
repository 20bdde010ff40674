// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served): a gate's answer to a scan.
package com.neusoft.wzqr.wzqrsdk.data;

public class GateRecord {
    private final AcrossType acrossType;
    private final String info;

    public GateRecord(AcrossType acrossType, String info) {
        this.acrossType = acrossType;
        this.info = info;
    }

    public AcrossType getAcrossType() {
        return acrossType;
    }

    public String getInfo() {
        return info;
    }
}
