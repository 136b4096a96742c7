/*
 * Read-only holder for one reply page of auction records: recordList holds the entries and total
 * the count the reply reports.
 */
package com.dorvinia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findAuctionRecordList.
 */
public class BiddingBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One auction record. The offered and newest prices stay strings exactly as sent,
     * auctionStatus is an int code and flag a plain boolean. Being Serializable, a record can be
     * passed to another screen in an Intent.
     */
    public static class RecordListBean implements Serializable {
        private int id;
        private String offerPrice;
        private String mainImg;
        private String name;
        private int auctionStatus;
        private boolean flag;
        private String endTime;
        private String newPrice;

        public int getId() {
            return id;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getName() {
            return name;
        }

        public int getAuctionStatus() {
            return auctionStatus;
        }

        public boolean isFlag() {
            return flag;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNewPrice() {
            return newPrice;
        }
    }
}
