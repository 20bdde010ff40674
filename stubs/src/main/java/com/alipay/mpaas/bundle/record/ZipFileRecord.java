package com.alipay.mpaas.bundle.record;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a bundle patch record (protobuf, "entry_records.pb" in a patch archive): its
 * entries and the compression level of the rebuilt archive.
 */
public final class ZipFileRecord extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = ZipEntryRecord.class)
    public List<ZipEntryRecord> entries;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer compressLevel;

    public ZipFileRecord(List<ZipEntryRecord> entries, Integer compressLevel) {
        this.entries = entries != null ? entries : new ArrayList<ZipEntryRecord>();
        this.compressLevel = compressLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ZipFileRecord)) {
            return false;
        }
        ZipFileRecord o = (ZipFileRecord) other;
        return equals(entries, o.entries) && equals(compressLevel, o.compressLevel);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(entries, compressLevel);
    }

    /** Wire's builder of the record. */
    public static final class Builder extends Message.Builder<ZipFileRecord> {
        public List<ZipEntryRecord> entries;
        public Integer compressLevel;

        @Override
        public ZipFileRecord build() {
            return new ZipFileRecord(entries, compressLevel);
        }
    }
}
