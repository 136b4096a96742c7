/*
 * Carries a flat set of response fields in one Serializable object: a message and code, user and
 * account identifiers, the im account and password, several URLs and codes, and display flags.
 * Every field is set independently, and nothing is validated or derived. Most setters return this
 * for chaining, but setSurplusNum, setQrCode, setType and setAgree return nothing.
 */
package com.dorvinia.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class's shape. Adding, removing or retyping a field therefore makes previously serialized
 * instances fail to load.
 */
public class LoginBean  implements Serializable {

    private String message;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    /**
     * Kept as a String, so callers that treat it as a number must parse it and handle null.
     */
    private String surplusNum;
    private String userId;
    private String imName;//im登录账号
    /**
     * Stored and returned as plain text. toString is not overridden, so it does not show in string
     * output, but Java serialization of this object writes it along with every other non-transient
     * field.
     */
    private String imPassWord;//im登录密码
    private String alias;
    private int agree;
    private String token;
    private String orderId;
    private String result;
    /**
     * Capitalised, so it differs from the setId parameter id only in case, and the setter needs no
     * this.
     */
    private String Id;
    private String secretPhone;
    private String staffUrl;
    private String corpId;
    private String helpUrl;
    private String commPermanentCode;
    private String phone;
    private String newPrice;
    /**
     * A boolean field named with an is prefix; its accessors are isGoodatLabel and setGoodatLabel,
     * and it defaults to false.
     */
    private boolean isGoodatLabel;
    private String display;
    private String type;
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGoodatLabel() {
        return isGoodatLabel;
    }

    public LoginBean setGoodatLabel(boolean goodatLabel) {
        isGoodatLabel = goodatLabel;
        return this;
    }

    public String getDisplay() {
        return display;
    }

    public LoginBean setDisplay(String display) {
        this.display = display;
        return this;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public LoginBean setNewPrice(String newPrice) {
        this.newPrice = newPrice;
        return this;
    }

    public String getId() {
        return Id;
    }

    public LoginBean setId(String id) {
        Id = id;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public LoginBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getCommPermanentCode() {
        return commPermanentCode;
    }

    public LoginBean setCommPermanentCode(String commPermanentCode) {
        this.commPermanentCode = commPermanentCode;
        return this;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public LoginBean setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
        return this;
    }

    public String getCorpId() {
        return corpId;
    }

    public LoginBean setCorpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public String getStaffUrl() {
        return staffUrl;
    }

    public LoginBean setStaffUrl(String staffUrl) {
        this.staffUrl = staffUrl;
        return this;
    }

    public String getSecretPhone() {
        return secretPhone;
    }

    public LoginBean setSecretPhone(String secretPhone) {
        this.secretPhone = secretPhone;
        return this;
    }



    public String getOrderId() {
        return orderId;
    }

    public LoginBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getResult() {
        return result;
    }

    public LoginBean setResult(String result) {
        this.result = result;
        return this;
    }



    public String getImName() {
        return imName;
    }

    public LoginBean setImName(String imName) {
        this.imName = imName;
        return this;
    }

    public String getImPassWord() {
        return imPassWord;
    }

    public LoginBean setImPassWord(String imPassWord) {
        this.imPassWord = imPassWord;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public LoginBean setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public LoginBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public LoginBean setCode(int code) {
        this.code = code;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public LoginBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getAgree() {
        return agree;
    }

    /**
     * Returns nothing, so a chain of the fluent setters must end before this call.
     */
    public void setAgree(int agree) {
        this.agree = agree;
    }

    public String getToken() {
        return token;
    }

    /**
     * Held as a plain string; nothing here clears it, so a bean that is kept around holds the
     * token until setToken replaces it.
     */
    public LoginBean setToken(String token) {
        this.token = token;
        return this;
    }
}
