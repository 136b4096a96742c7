/*
 * Represents a page of offer rows with a reported total. Each RecordListBean names the user and
 * their image, the creation time and the offered price.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findAuctionOfferRecord.
 */
public class OfferBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String userImg;
        private String userName;
        private String createTime;
        /**
         * Kept as a string, so sorting offers by price needs parsing first.
         */
        private String newPrice;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNewPrice() {
            return newPrice;
        }
    }
}
