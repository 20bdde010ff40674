/*
 * Holder of twelve private string fields that are reached only through getter and setter pairs.
 * Each setter stores its argument as given, with no null or format check, and each getter returns
 * the stored value unchanged, so a value set once reads back the same until the next set.
 */
package com.app.shanghai.metro.output;

public class EntranceInfo {
    private String bulidingCode;

    private String bulidingName;

    private String eid;

    private String entranceName;

    private String entranceType;

    private String iD;

    private String inputTime;

    private String inputer;

    private String inputerID;

    private String parkID;

    private String parkName;

    /**
     * Sequence is a string, so comparing two values orders them as text, not as numbers; for
     * example "10" sorts before "9".
     */
    private String sequence;

    public String getBulidingCode() {
        return bulidingCode;
    }

    public void setBulidingCode(String bulidingCode) {
        this.bulidingCode = bulidingCode;
    }

    public String getBulidingName() {
        return bulidingName;
    }

    public void setBulidingName(String bulidingName) {
        this.bulidingName = bulidingName;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    /**
     * The field is iD but its accessors are getID and setID, and JavaBeans introspection keeps the
     * property name ID because its first two letters are capitals.
     */
    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * Input time is kept as a string; no date parsing happens in this class.
     */
    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getInputer() {
        return inputer;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public String getInputerID() {
        return inputerID;
    }

    public void setInputerID(String inputerID) {
        this.inputerID = inputerID;
    }

    public String getParkID() {
        return parkID;
    }

    public void setParkID(String parkID) {
        this.parkID = parkID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

}
