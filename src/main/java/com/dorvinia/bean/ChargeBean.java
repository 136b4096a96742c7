/*
 * Holds one charge record as six plain fields, with setters that return this so several values can
 * be set in one chained expression. No field is checked or derived, and unset int fields read as
 * 0.
 */
package com.dorvinia.bean;

public class ChargeBean {
    private String careUMsg;
    private int type;
    private int minMinute;
    private String price;
    private int isupd;
    private String jobs;

    public String getCareUMsg() {
        return careUMsg;
    }

    public ChargeBean setCareUMsg(String careUMsg) {
        this.careUMsg = careUMsg;
        return this;
    }

    public int getType() {
        return type;
    }

    public ChargeBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getMinMinute() {
        return minMinute;
    }

    public ChargeBean setMinMinute(int minMinute) {
        this.minMinute = minMinute;
        return this;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the price text as given; nothing here parses or validates it, so a null or
     * non-numeric value comes back unchanged from getPrice.
     */
    public ChargeBean setPrice(String price) {
        this.price = price;
        return this;
    }

    public int getIsupd() {
        return isupd;
    }

    public ChargeBean setIsupd(int isupd) {
        this.isupd = isupd;
        return this;
    }

    public String getJobs() {
        return jobs;
    }

    public ChargeBean setJobs(String jobs) {
        this.jobs = jobs;
        return this;
    }
}
