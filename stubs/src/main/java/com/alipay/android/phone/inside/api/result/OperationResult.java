/* Stand-in for the Alipay inside SDK's answer to startAction: a result code and the result text
 * (JSON or a query string, depending on the operation). */
package com.alipay.android.phone.inside.api.result;

public class OperationResult<T extends ResultCode> {
    private final T code;
    private final String result;

    public OperationResult(T code, String result) {
        this.code = code;
        this.result = result;
    }

    public T getCode() {
        return code;
    }

    public String getCodeValue() {
        return code == null ? null : code.getValue();
    }

    public String getCodeMemo() {
        return code == null ? null : code.getMemo();
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return getCodeValue() + ":" + result;
    }
}
