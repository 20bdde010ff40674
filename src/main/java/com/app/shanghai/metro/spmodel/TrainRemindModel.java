/*
 * A serializable holder of a train group id, a line number, a station name and a direction code,
 * read and written through plain accessors with no validation.
 */
package com.app.shanghai.metro.spmodel;

import java.io.Serializable;

public class TrainRemindModel implements Serializable {
    private String trainGroupId;
    private String lineNo;
    private String arriveStname;
    /**
     * The direction is a bare int with no range check; a new instance holds 0 until setUpOrDown
     * runs.
     */
    private int upOrDown;

    /**
     * Getters return stored values unchanged, null for unset strings.
     */
    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getTrainGroupId() {
        return trainGroupId;
    }

    public void setTrainGroupId(String trainGroupId) {
        this.trainGroupId = trainGroupId;
    }

    public String getArriveStname() {
        return arriveStname;
    }

    public void setArriveStname(String arriveStname) {
        this.arriveStname = arriveStname;
    }

    public int getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
    }
}
