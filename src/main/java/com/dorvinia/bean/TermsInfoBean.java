package com.dorvinia.bean;

/**
 * One item of the list that the reply to /zanWebapp/app/bill/settle-record holds.
 */
public class TermsInfoBean {
    private String amount;
    private String createTime;
    private int id;

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }
}
