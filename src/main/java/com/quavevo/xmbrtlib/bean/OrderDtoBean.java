/*
 * Holds the request body for a make-up ticket submission as plain mutable strings: three top-level
 * values plus one nested order record. NetUtils.toOrderDtoJson reads every getter of both classes
 * and writes each value under a JSON key spelled like the field, with the inner record nested
 * under "orderDTO". A field added or renamed here is only sent once that method is changed to
 * match. No value is checked or converted here, and every field stays null until its setter is
 * called.
 */
package com.quavevo.xmbrtlib.bean;

/**
 * 补票申请参数
 */

public class OrderDtoBean {


    /**
     * ticketSign : 1
     * transFlag : 1
     * sign : 1
     * orderDTO : {"area":"1","bluetoothAddr":"1","consumptionNum":"1","consumptionSign":"1","enterSite":"1","enterTime":"1","exitSite":"1","exitTime":"1","industry":"1","makeUpFlag":"1","qrcodeNum":"1","thisFee":"1","thisSum":"1","transFlag":"1","userId":"1","userToken":"1"}
     */

    private String ticketSign;
    /**
     * Top-level flag, written at the top of the JSON body; it is separate from the inner record's
     * transFlag, and setting one does not change the other.
     */
    private String transFlag;
    /**
     * Sent as the top-level "sign" value exactly as stored; nothing in this class computes or
     * checks it.
     */
    private String sign;
    /**
     * Must be set before serialization: toOrderDtoJson calls getOrderDTO() for every inner field,
     * so a null here throws NullPointerException instead of producing JSON.
     */
    private OrderDTOBean orderDTO;


    public String getTicketSign() {
        return ticketSign;
    }

    public void setTicketSign(String ticketSign) {
        this.ticketSign = ticketSign;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public OrderDTOBean getOrderDTO() {
        return orderDTO;
    }

    /**
     * Keeps a reference to the given object, so changes made to it afterwards are still seen when
     * the request body is built.
     */
    public void setOrderDTO(OrderDTOBean orderDTO) {
        this.orderDTO = orderDTO;
    }

    /**
     * Static nested class, so an instance has no link to an enclosing OrderDtoBean; it can be
     * built on its own and then attached with setOrderDTO.
     */
    public static class OrderDTOBean {
        /**
         * area : 1
         * bluetoothAddr : 1
         * consumptionNum : 1
         * consumptionSign : 1
         * enterSite : 1
         * enterTime : 1
         * exitSite : 1
         * exitTime : 1
         * industry : 1
         * makeUpFlag : 1
         * qrcodeNum : 1
         * thisFee : 1
         * thisSum : 1
         * transFlag : 1
         * userId : 1
         * userToken : 1
         */

        private String area;
        private String bluetoothAddr;
        private String consumptionNum;
        private String consumptionSign;
        private String enterSite;
        private String enterTime;
        private String exitSite;
        private String exitTime;
        private String industry;
        private String makeUpFlag;
        private String qrcodeNum;
        /**
         * Fee and sum are carried as text and written into the JSON as strings; unlike the int
         * thisFee read back in NetUtils.parseOrders, nothing here parses them as numbers.
         */
        private String thisFee;
        private String thisSum;
        /**
         * Serialized inside "orderDTO", next to but distinct from the outer transFlag.
         */
        private String transFlag;
        private String userId;
        private String userToken;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBluetoothAddr() {
            return bluetoothAddr;
        }

        public void setBluetoothAddr(String bluetoothAddr) {
            this.bluetoothAddr = bluetoothAddr;
        }

        public String getConsumptionNum() {
            return consumptionNum;
        }

        public void setConsumptionNum(String consumptionNum) {
            this.consumptionNum = consumptionNum;
        }

        public String getConsumptionSign() {
            return consumptionSign;
        }

        public void setConsumptionSign(String consumptionSign) {
            this.consumptionSign = consumptionSign;
        }

        public String getEnterSite() {
            return enterSite;
        }

        public void setEnterSite(String enterSite) {
            this.enterSite = enterSite;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }

        public String getExitSite() {
            return exitSite;
        }

        public void setExitSite(String exitSite) {
            this.exitSite = exitSite;
        }

        public String getExitTime() {
            return exitTime;
        }

        public void setExitTime(String exitTime) {
            this.exitTime = exitTime;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getMakeUpFlag() {
            return makeUpFlag;
        }

        public void setMakeUpFlag(String makeUpFlag) {
            this.makeUpFlag = makeUpFlag;
        }

        public String getQrcodeNum() {
            return qrcodeNum;
        }

        public void setQrcodeNum(String qrcodeNum) {
            this.qrcodeNum = qrcodeNum;
        }

        public String getThisFee() {
            return thisFee;
        }

        public void setThisFee(String thisFee) {
            this.thisFee = thisFee;
        }

        public String getThisSum() {
            return thisSum;
        }

        public void setThisSum(String thisSum) {
            this.thisSum = thisSum;
        }

        public String getTransFlag() {
            return transFlag;
        }

        public void setTransFlag(String transFlag) {
            this.transFlag = transFlag;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }
}
