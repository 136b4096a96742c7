/*
 * Each setter stores its argument with no parsing or checks, so the time Strings are kept exactly
 * as given and nothing relates them to one another or to minMinute.
 */
package com.dorvinia.bean;

/**
 * 时间段的类
 */
public class RoasterBean {

    /**
     * Object-typed, like isDaliExit, so any value is accepted and readers must cast it to its real
     * type.
     */
    private Object careUMsg;
    /**
     * The price is a String, not a number; callers must parse it before any arithmetic.
     */
    private String price;
    /**
     * An int that reads 0 until set; no check ties it to the time Strings.
     */
    private int minMinute;
    private String smallTime;
    private String maxTime;
    private String smallEndTime;
    private int type;
    private Object isDaliExit;

    public Object getCareUMsg() {
        return careUMsg;
    }

    public void setCareUMsg(Object careUMsg) {
        this.careUMsg = careUMsg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMinMinute() {
        return minMinute;
    }

    public void setMinMinute(int minMinute) {
        this.minMinute = minMinute;
    }

    public String getSmallTime() {
        return smallTime;
    }

    public void setSmallTime(String smallTime) {
        this.smallTime = smallTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getSmallEndTime() {
        return smallEndTime;
    }

    public void setSmallEndTime(String smallEndTime) {
        this.smallEndTime = smallEndTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getIsDaliExit() {
        return isDaliExit;
    }

    public void setIsDaliExit(Object isDaliExit) {
        this.isDaliExit = isDaliExit;
    }
}
