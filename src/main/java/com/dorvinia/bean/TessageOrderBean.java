/*
 * Groups records under one date String: the outer bean holds the date and a list of RecordsBean
 * entries, each with ids, type codes, text, links and a creation time. Every RecordsBean setter
 * returns this, so a record can be built in one chain. Only RecordsBean implements Serializable,
 * so a single record can be serialized but the outer bean cannot.
 */
package com.dorvinia.bean;

import java.io.Serializable;
import java.util.List;

public class TessageOrderBean {

    /**
     * The date is a raw String; it is not parsed or compared with the records' createTime values.
     */
    private String date;
    private List<RecordsBean> records;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Serializing a record also serializes careUMsg and newInfoList; as Object fields they may
     * hold a value that is not Serializable, and writing the record then fails with
     * NotSerializableException.
     */
    public static class RecordsBean implements Serializable {
        private Object careUMsg;

        /**
         * All int fields here start at 0, so an unset id, type or order code reads the same as a
         * stored 0.
         */
        private int id;
        private String newsName;
        private String newsContent;
        private int contentType;
        private String contentImg;
        private String contentUrl;
        private int newsType;
        private int orderId;
        private int orderType;
        private String createTime;
        private Object newInfoList;

        public Object getCareUMsg() {
            return careUMsg;
        }

        /**
         * Like every setter in this class, it stores the value and returns this, as in new
         * RecordsBean().setId(7).setNewsType(2).
         */
        public RecordsBean setCareUMsg(Object careUMsg) {
            this.careUMsg = careUMsg;
            return this;
        }

        public int getId() {
            return id;
        }

        public RecordsBean setId(int id) {
            this.id = id;
            return this;
        }

        public String getNewsName() {
            return newsName;
        }

        public RecordsBean setNewsName(String newsName) {
            this.newsName = newsName;
            return this;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public RecordsBean setNewsContent(String newsContent) {
            this.newsContent = newsContent;
            return this;
        }

        public int getContentType() {
            return contentType;
        }

        public RecordsBean setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public String getContentImg() {
            return contentImg;
        }

        public RecordsBean setContentImg(String contentImg) {
            this.contentImg = contentImg;
            return this;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public RecordsBean setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public int getNewsType() {
            return newsType;
        }

        public RecordsBean setNewsType(int newsType) {
            this.newsType = newsType;
            return this;
        }

        public int getOrderId() {
            return orderId;
        }

        public RecordsBean setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public int getOrderType() {
            return orderType;
        }

        public RecordsBean setOrderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Returns the stored Object as is; callers must know its real type and cast it.
         */
        public Object getNewInfoList() {
            return newInfoList;
        }

        public RecordsBean setNewInfoList(Object newInfoList) {
            this.newInfoList = newInfoList;
            return this;
        }
    }
}
