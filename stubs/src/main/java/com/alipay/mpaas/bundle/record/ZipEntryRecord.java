package com.alipay.mpaas.bundle.record;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Stand-in for one entry of a bundle patch record (protobuf): its path inside the archive, the
 * MD5 of its new content, its kind and the operation.
 */
public final class ZipEntryRecord extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String path;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String md5;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public EntryType entryType;
    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public OpType opType;

    public ZipEntryRecord(String path, String md5, EntryType entryType, OpType opType) {
        this.path = path;
        this.md5 = md5;
        this.entryType = entryType;
        this.opType = opType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ZipEntryRecord)) {
            return false;
        }
        ZipEntryRecord o = (ZipEntryRecord) other;
        return equals(path, o.path) && equals(md5, o.md5) && equals(entryType, o.entryType) && equals(opType, o.opType);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(path, md5, entryType, opType);
    }

    /** Wire's builder of the record. */
    public static final class Builder extends Message.Builder<ZipEntryRecord> {
        public String path;
        public String md5;
        public EntryType entryType;
        public OpType opType;

        @Override
        public ZipEntryRecord build() {
            return new ZipEntryRecord(path, md5, entryType, opType);
        }
    }
}
