/*
 * Collects the outcome and per-stage timings of one OCR run and sends them out once. Fields are
 * public and are filled either directly or through the setters before report() is called. report()
 * passes the toString() summary to MLog.b and the raw values to UCLogUtil.UC_XM_C07. The reported
 * flag makes it one-shot, so any later call returns without sending anything.
 */
package com.ant.phone.xmedia.uclog;

import com.ant.phone.xmedia.log.MLog;

public class OCRReport {
    public static final String TAG = "OCRReport";
    /**
     * Starts at 1, so a report made without setResult carries 1.
     */
    public int result = 1; // 总结果
    public String bizId;
    public int bizType;
    public String modelId;
    /**
     * Starts empty rather than null, so the summary and the report carry "" unless setRegResult is
     * given null.
     */
    public String regResult = "";
    public long cropROICost;
    public long lineDetectCost;
    public long xnnDetectCost;
    public long totalCost;
    public long recCost;
    /**
     * Set by the first report() and never cleared, so one instance sends at most one event.
     */
    public boolean reported = false;


    public void setResult(int result) {
        this.result = result;
    }

    public void setRegResult(String recResult) {
        this.regResult = recResult;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setTotalCost(long cost) {
        this.totalCost = cost;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(256);
        builder.append("bizId:").append(bizId);
        builder.append(",bizType:").append(bizType);
        builder.append(",modelFileId:").append(modelId);
        builder.append(",cropROICost:").append(cropROICost);
        builder.append(",lineDetectCost:").append(lineDetectCost);
        builder.append(",xnnDetectCost:").append(xnnDetectCost);
        builder.append(",recCost:").append(recCost);
        builder.append(",totalCost:").append(totalCost);
        builder.append(",result:").append(result);
        // The key is "recResult" while the field is regResult, so search for both names when
        // matching logs to code.
        builder.append(",recResult:").append(regResult);

        return builder.toString();
    }

    public void report() {
        if (reported) {
            // no report again
            return;
        }

        MLog.b(TAG, "report:" + this.toString());
        // The flag is set before the UCLogUtil call, so an exception thrown there still blocks a
        // second attempt.
        reported = true;
        // The callee takes positional arguments with several longs in a row, so keep this order
        // exactly when adding or removing values.
        UCLogUtil.UC_XM_C07(result, "", totalCost, bizType, bizId, modelId, cropROICost, lineDetectCost,
                xnnDetectCost, recCost, regResult);

    }
}
