/*
 * Holds contact strings (phone, name, customerPhone, faceUrlKey) and six int counters, each with a
 * plain getter and a void setter, so setters cannot be chained. Counters read as 0 until set,
 * while the string fields stay null.
 */
package com.dorvinia.bean;

public class PersonBean {


    private String phone;
    private String name;
    private String faceUrlKey;
    private String customerPhone;
    /**
     * None of the six counters is checked or tied to another. Each setter overwrites the value and
     * there is no increment method, so to change a count the caller reads it, adjusts it and sets
     * it back.
     */
    private int collectCount;
    private int consultCount;
    private int followCount;
    private int goodsCount;
    private int auctionCount;//拍卖
    private int momentCount;

    public int getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(int momentCount) {
        this.momentCount = momentCount;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getFaceUrlKey() {
        return faceUrlKey;
    }

    public void setFaceUrlKey(String faceUrlKey) {
        this.faceUrlKey = faceUrlKey;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public int getAuctionCount() {
        return auctionCount;
    }

    /**
     * Overwrites the stored count with any int, including negatives.
     */
    public void setAuctionCount(int auctionCount) {
        this.auctionCount = auctionCount;
    }
}
