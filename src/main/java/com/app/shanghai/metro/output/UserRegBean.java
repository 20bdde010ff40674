package com.app.shanghai.metro.output;

/**
 * The answer of a user registration with an interconnected city (the city SDK): the registration transaction hash.
 */
public class UserRegBean {
    private String txHash; // 注册交易哈希

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }
}
