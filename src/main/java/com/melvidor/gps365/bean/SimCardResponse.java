/*
 * Holds a response made of a result code and message, a balance, one card record and a list of
 * package records. The outer class and its two static nested classes only store values through
 * getters and setters, with no parsing or checks. Dates and statuses stay as strings exactly as
 * set, so any comparison or parsing falls to the code that reads them.
 */
package com.melvidor.gps365.bean;

import java.util.List;

public class SimCardResponse {

    /**
     * A primitive double, so an unset balance reads 0.0 and cannot be told apart from a real zero.
     */
    private double balanceamount;
    private CardmsgDTO cardmsg;
    /**
     * Null until setPackagemsg is called; the list is stored and returned as the same reference,
     * so changes made through either side are shared.
     */
    private List<PackagemsgDTO> packagemsg;
    /**
     * Both result fields are plain strings; nothing here checks the code against the message or
     * against the other fields.
     */
    private String resultcode;
    private String resultmsg;

    public List<PackagemsgDTO> getPackagemsg() {
        return packagemsg;
    }

    public void setPackagemsg(List<PackagemsgDTO> packagemsg) {
        this.packagemsg = packagemsg;
    }

    public CardmsgDTO getCardmsg() {
        return cardmsg;
    }

    public void setCardmsg(CardmsgDTO cardmsg) {
        this.cardmsg = cardmsg;
    }

    public double getBalanceamount() {
        return balanceamount;
    }

    public void setBalanceamount(double balanceamount) {
        this.balanceamount = balanceamount;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Static, so it can be created without an enclosing SimCardResponse instance and held on its
     * own in the packagemsg list.
     */
    public static class PackagemsgDTO {
        /**
         * total, used and allowance default to 0, and no rule here ties them together, so used
         * plus allowance need not equal total.
         */
        private int total;
        private int used;
        private int allowance;
        private String ptype;
        /**
         * enabletime and failuretime hold whatever text was set and are never parsed here.
         */
        private String enabletime;
        private String failuretime;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getAllowance() {
            return allowance;
        }

        public void setAllowance(int allowance) {
            this.allowance = allowance;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public String getEnabletime() {
            return enabletime;
        }

        public void setEnabletime(String enabletime) {
            this.enabletime = enabletime;
        }

        public String getFailuretime() {
            return failuretime;
        }

        public void setFailuretime(String failuretime) {
            this.failuretime = failuretime;
        }
    }

    /**
     * Static like PackagemsgDTO; a single instance is held in cardmsg.
     */
    public static class CardmsgDTO {
        private String cardno;
        private String iccid;
        /**
         * The underscore is kept in getOrder_id and setOrder_id, so the property name matches the
         * field name order_id exactly.
         */
        private String order_id;
        private String operatortype;
        private String status;
        private String saledate;
        private String validdate;
        private String activationdate;
        private String peractivationdate;
        /**
         * cardaccount is the only numeric field in this class and defaults to 0; every other field
         * defaults to null.
         */
        private int cardaccount;
        private String activestatus;
        private String imsi;
        private String silentdateendtime;
        private String operatortypecode;
        private String poolno;

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOperatortype() {
            return operatortype;
        }

        public void setOperatortype(String operatortype) {
            this.operatortype = operatortype;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSaledate() {
            return saledate;
        }

        public void setSaledate(String saledate) {
            this.saledate = saledate;
        }

        public String getValiddate() {
            return validdate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        public String getActivationdate() {
            return activationdate;
        }

        public void setActivationdate(String activationdate) {
            this.activationdate = activationdate;
        }

        public String getPeractivationdate() {
            return peractivationdate;
        }

        public void setPeractivationdate(String peractivationdate) {
            this.peractivationdate = peractivationdate;
        }

        public int getCardaccount() {
            return cardaccount;
        }

        public void setCardaccount(int cardaccount) {
            this.cardaccount = cardaccount;
        }

        public String getActivestatus() {
            return activestatus;
        }

        public void setActivestatus(String activestatus) {
            this.activestatus = activestatus;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getSilentdateendtime() {
            return silentdateendtime;
        }

        public void setSilentdateendtime(String silentdateendtime) {
            this.silentdateendtime = silentdateendtime;
        }

        public String getOperatortypecode() {
            return operatortypecode;
        }

        public void setOperatortypecode(String operatortypecode) {
            this.operatortypecode = operatortypecode;
        }

        public String getPoolno() {
            return poolno;
        }

        public void setPoolno(String poolno) {
            this.poolno = poolno;
        }
    }
}
