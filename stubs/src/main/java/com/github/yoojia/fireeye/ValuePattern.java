// Stand-in for FireEye 2.x (com.github.yoojia, not served): the length rules a field is checked by.
package com.github.yoojia.fireeye;

public enum ValuePattern {
    MaxLength, MinLength;

    long value;

    public ValuePattern setValue(long value) {
        this.value = value;
        return this;
    }

    boolean accepts(CharSequence text) {
        return this == MaxLength ? text.length() <= value : text.length() >= value;
    }
}
