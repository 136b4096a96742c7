/*
 * Read-only holder for one saved address, filled from the reply's JSON because it has no setters:
 * recipient name, phone, area and detailed address as strings, plus an int id and an int status.
 * Being Serializable, an instance can be put in an Intent or a Bundle.
 */
package com.dorvinia.bean;

import java.io.Serializable;

/**
 * One item of the list that the reply to /zanWebapp/careu/app/address/findAll holds.
 */
public class AddressListBean implements Serializable {
    private String recipientName;
    private String recipientPhone;
    private String recipientArea;
    private String recipientAddr;
    private int id;
    private int status;

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getRecipientArea() {
        return recipientArea;
    }

    public String getRecipientAddr() {
        return recipientAddr;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
