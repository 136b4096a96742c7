package com.dorvinia.bean;

/**
 * An item of a JSON list that ShopMsgActivity.parseData reads; nothing reads its fields.
 */
public class JiGuanBean {
}
