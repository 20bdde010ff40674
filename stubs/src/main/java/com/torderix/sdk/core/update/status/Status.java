// Stand-in for the ride-code SDK's core-module load states (outside code).
package com.torderix.sdk.core.update.status;

public enum Status {
    STATUS_INIT("init"),
    STATUS_LOADING("loading"),
    STATUS_LOAD_SUCESS("load success"),
    STATUS_LOAD_FAIL("load fail"),
    STATUS_SERVICE_SUCESS("service ready");

    private final String description;

    Status(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
