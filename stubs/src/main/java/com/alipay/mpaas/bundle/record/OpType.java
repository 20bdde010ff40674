package com.alipay.mpaas.bundle.record;

import com.squareup.wire.ProtoEnum;

/**
 * Stand-in for what a bundle patch does to one entry.
 */
public enum OpType implements ProtoEnum {
    NOCHANGE(0), ADD(1), REMOVE(2), CHANGE(3);

    private final int value;

    OpType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
