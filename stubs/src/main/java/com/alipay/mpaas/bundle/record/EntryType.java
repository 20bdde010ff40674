package com.alipay.mpaas.bundle.record;

import com.squareup.wire.ProtoEnum;

/**
 * Stand-in for the kind of one entry of a bundle patch record.
 */
public enum EntryType implements ProtoEnum {
    FILE(0), DIRECTORY(1), ZIP(2), SEVEN_Z(3);

    private final int value;

    EntryType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
