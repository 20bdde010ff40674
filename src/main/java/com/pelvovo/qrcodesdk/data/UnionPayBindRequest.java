/*
 * Holds the customer name, phone, certificate type and id, and account number for a UnionPay card
 * binding as a plain mutable bean. Callers fill it through the constructor or the setters, and
 * read it back through the getters.
 */
package com.pelvovo.qrcodesdk.data;

public class UnionPayBindRequest {
    private String CustomerName;
    private String Mobilephone;
    private String CertifiTp;
    private String CertifiId;
    private String AccountNumber;

    /**
     * Arguments are stored in the order given with no null or format checks, so an empty or null
     * field passes through unchanged.
     */
    public UnionPayBindRequest(String customerName, String mobilephone, String certifiTp, String certifiId, String accountNumber) {
        CustomerName = customerName;
        Mobilephone = mobilephone;
        CertifiTp = certifiTp;
        CertifiId = certifiId;
        AccountNumber = accountNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getMobilephone() {
        return Mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        Mobilephone = mobilephone;
    }

    public String getCertifiTp() {
        return CertifiTp;
    }

    public void setCertifiTp(String certifiTp) {
        CertifiTp = certifiTp;
    }

    public String getCertifiId() {
        return CertifiId;
    }

    public void setCertifiId(String certifiId) {
        CertifiId = certifiId;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }
}
