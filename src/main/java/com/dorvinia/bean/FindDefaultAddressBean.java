/*
 * Holds one address as an int id and four recipient strings, read only through getters; nothing
 * here sets them, so an absent id reads as 0 and absent strings as null.
 */
package com.dorvinia.bean;

/**
 * The data of the reply to /zanWebapp/careu/app/address/findDefault.
 */
public class FindDefaultAddressBean {
    private int id;
    private String recipientArea;
    private String recipientAddr;
    private String recipientName;
    private String recipientPhone;

    public int getId() {
        return id;
    }

    public String getRecipientArea() {
        return recipientArea;
    }

    public String getRecipientAddr() {
        return recipientAddr;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }
}
