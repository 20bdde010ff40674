/*
 * Holds one RPC response as a Wire protobuf message: sixteen public fields, each bound by
 * @ProtoField to a tag number and wire type. Fields are filled either by copying another instance
 * in the copy constructor or one tag at a time through fillTagValue, which a decoder can drive
 * with (tag, value) pairs. equals and hashCode both cover all sixteen fields. hashCode memoizes
 * its result in the hashCode field inherited from Message.
 */
package com.alipay.mobileic.core.model.rpc.pb;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

import com.alipay.android.hackbyte.ClassVerifier;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MICRpcResponsePB extends Message {

    public static final int TAG_BIZRESPONSEDATA = 13;
    public static final int TAG_DATA = 12;
    public static final int TAG_EXPIRETIME = 2;
    public static final int TAG_FINISH = 7;
    public static final int TAG_FINISHCODE = 8;
    public static final int TAG_FINISHMESSAGE = 9;
    public static final int TAG_FINISHPARAMS = 10;
    public static final int TAG_NEXTSTEP = 11;
    public static final int TAG_SUCCESS = 14;
    public static final int TAG_SYSERRCODE = 15;
    public static final int TAG_SYSERRMSG = 16;
    public static final int TAG_TOKEN = 1;
    public static final int TAG_VERIFYCODE = 4;
    public static final int TAG_VERIFYID = 6;
    public static final int TAG_VERIFYMESSAGE = 5;
    public static final int TAG_VERIFYSUCCESS = 3;
    /**
     * Neither constructor assigns these DEFAULT_ values, so a field that is never set stays null
     * rather than taking its default.
     */
    public static final String DEFAULT_TOKEN = "";
    public static final Integer DEFAULT_EXPIRETIME = 0;
    public static final Boolean DEFAULT_VERIFYSUCCESS = false;
    public static final String DEFAULT_VERIFYCODE = "";
    public static final String DEFAULT_VERIFYMESSAGE = "";
    public static final String DEFAULT_VERIFYID = "";
    public static final Boolean DEFAULT_FINISH = false;
    public static final String DEFAULT_FINISHCODE = "";
    public static final String DEFAULT_FINISHMESSAGE = "";
    public static final String DEFAULT_FINISHPARAMS = "";
    public static final String DEFAULT_NEXTSTEP = "";
    public static final String DEFAULT_DATA = "";
    public static final String DEFAULT_BIZRESPONSEDATA = "";
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final String DEFAULT_SYSERRCODE = "";
    public static final String DEFAULT_SYSERRMSG = "";
    @ProtoField(tag = 13, type = STRING)
    public String bizResponseData;
    @ProtoField(tag = 2, type = INT32)
    public Integer expireTime;
    @ProtoField(tag = 7, type = BOOL)
    public Boolean finish;
    @ProtoField(tag = 8, type = STRING)
    public String finishCode;
    @ProtoField(tag = 9, type = STRING)
    public String finishMessage;
    @ProtoField(tag = 10, type = STRING)
    public String finishParams;
    @ProtoField(tag = 12, type = STRING)
    public String data;
    @ProtoField(tag = 11, type = STRING)
    public String nextStep;
    @ProtoField(tag = 14, type = BOOL)
    public Boolean success;
    @ProtoField(tag = 15, type = STRING)
    public String sysErrCode;
    @ProtoField(tag = 16, type = STRING)
    public String sysErrMsg;
    @ProtoField(tag = 1, type = STRING)
    public String token;
    @ProtoField(tag = 4, type = STRING)
    public String verifyCode;
    @ProtoField(tag = 6, type = STRING)
    public String verifyId;
    @ProtoField(tag = 5, type = STRING)
    public String verifyMessage;
    @ProtoField(tag = 3, type = BOOL)
    public Boolean verifySuccess;

    /**
     * Copies every field reference from message. Sharing is harmless because Strings and boxed
     * values are immutable. A null message leaves every field null. The cached hash is not copied,
     * so the copy computes its own.
     */
    public MICRpcResponsePB(MICRpcResponsePB message) {
        super();
        if (message != null) {
            this.token = message.token;
            this.expireTime = message.expireTime;
            this.verifySuccess = message.verifySuccess;
            this.verifyCode = message.verifyCode;
            this.verifyMessage = message.verifyMessage;
            this.verifyId = message.verifyId;
            this.finish = message.finish;
            this.finishCode = message.finishCode;
            this.finishMessage = message.finishMessage;
            this.finishParams = message.finishParams;
            this.nextStep = message.nextStep;
            this.data = message.data;
            this.bizResponseData = message.bizResponseData;
            this.success = message.success;
            this.sysErrCode = message.sysErrCode;
            this.sysErrMsg = message.sysErrMsg;
        }
        if (Boolean.FALSE) {
            ClassVerifier.class.toString();
        }
    }

    public MICRpcResponsePB() {
    }

    /**
     * Casts value to the Java type of the field behind tagNumber and returns this, so calls can be
     * chained. A value of the wrong type throws ClassCastException. A tag outside 1 to 16 matches
     * no case and is ignored, leaving the message unchanged.
     */
    public final MICRpcResponsePB fillTagValue(int tagNumber, Object value) {
        switch (tagNumber) {
            case 1:
                this.token = (String) value;
                break;
            case 2:
                this.expireTime = (Integer) value;
                break;
            case 3:
                this.verifySuccess = (Boolean) value;
                break;
            case 4:
                this.verifyCode = (String) value;
                break;
            case 5:
                this.verifyMessage = (String) value;
                break;
            case 6:
                this.verifyId = (String) value;
                break;
            case 7:
                this.finish = (Boolean) value;
                break;
            case 8:
                this.finishCode = (String) value;
                break;
            case 9:
                this.finishMessage = (String) value;
                break;
            case 10:
                this.finishParams = (String) value;
                break;
            case 11:
                this.nextStep = (String) value;
                break;
            case 12:
                this.data = (String) value;
                break;
            case 13:
                this.bizResponseData = (String) value;
                break;
            case 14:
                this.success = (Boolean) value;
                break;
            case 15:
                this.sysErrCode = (String) value;
                break;
            case 16:
                this.sysErrMsg = (String) value;
                break;
        }
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MICRpcResponsePB)) {
            return false;
        }
        MICRpcResponsePB o = (MICRpcResponsePB) other;
        // Uses the static equals helper inherited from Message for each field, in tag order, and
        // stops at the first mismatch. Two responses that differ only in a field left unset on one
        // side are therefore not equal.
        if (equals(this.token, o.token) && equals(this.expireTime, o.expireTime) && equals(this.verifySuccess, o.verifySuccess) && equals(this.verifyCode, o.verifyCode) && equals(this.verifyMessage, o.verifyMessage) && equals(this.verifyId, o.verifyId) && equals(this.finish, o.finish) && equals(this.finishCode, o.finishCode) && equals(this.finishMessage, o.finishMessage) && equals(this.finishParams, o.finishParams) && equals(this.nextStep, o.nextStep) && equals(this.data, o.data) && equals(this.bizResponseData, o.bizResponseData) && equals(this.success, o.success) && equals(this.sysErrCode, o.sysErrCode) && equals(this.sysErrMsg, o.sysErrMsg)) {
            return true;
        }
        return false;
    }

    /**
     * Folds the field hashes in tag order, using 31-style chaining with the multiplier 37. A null
     * field contributes 0. Overflow wraps silently in int arithmetic.
     */
    @Override
    public final int hashCode() {
        int sysErrMsgHash = 0;
        // A cached value of 0 means "not yet computed". If the fields really do hash to 0, as when
        // every field is null, the value is recomputed on each call. Nothing clears the cache when
        // a field is written later, so a hash taken before a change is still returned after it.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step is (acc * 37) + fieldHash, starting from token's hash. Example: with only
        // sysErrCode set to a string whose hash is 2, combined is 2 * 37 = 74. The final result is
        // then 74 plus sysErrMsg's hash.
        int combined = (((((((((((((((((((((((((((((this.token != null ? this.token.hashCode() : 0) * 37) + (this.expireTime != null ? this.expireTime.hashCode() : 0)) * 37) + (this.verifySuccess != null ? this.verifySuccess.hashCode() : 0)) * 37) + (this.verifyCode != null ? this.verifyCode.hashCode() : 0)) * 37) + (this.verifyMessage != null ? this.verifyMessage.hashCode() : 0)) * 37) + (this.verifyId != null ? this.verifyId.hashCode() : 0)) * 37) + (this.finish != null ? this.finish.hashCode() : 0)) * 37) + (this.finishCode != null ? this.finishCode.hashCode() : 0)) * 37) + (this.finishMessage != null ? this.finishMessage.hashCode() : 0)) * 37) + (this.finishParams != null ? this.finishParams.hashCode() : 0)) * 37) + (this.nextStep != null ? this.nextStep.hashCode() : 0)) * 37) + (this.data != null ? this.data.hashCode() : 0)) * 37) + (this.bizResponseData != null ? this.bizResponseData.hashCode() : 0)) * 37) + (this.success != null ? this.success.hashCode() : 0)) * 37) + (this.sysErrCode != null ? this.sysErrCode.hashCode() : 0)) * 37;
        if (this.sysErrMsg != null) {
            sysErrMsgHash = this.sysErrMsg.hashCode();
        }
        // sysErrMsg is added last without a further multiply. When it is the only non-null field,
        // the result is exactly sysErrMsg.hashCode().
        int finalResult = combined + sysErrMsgHash;
        this.hashCode = finalResult;
        return finalResult;
    }
}
