/*
 * Carries one page of a list reply as read-only data: recordList holds the rows, each a
 * RecordListBean, and total is a count given beside them rather than computed from the list.
 * Nothing here sets a field, so each stays null or 0 unless filled reflectively.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findSuretyOrderList.
 */
public class MarginBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String auctionName;
        /**
         * Amounts and times stay strings, so no parsing or rounding happens here.
         */
        private String payAmount;
        private String payTime;
        private int status;
        private String deductTime;

        public String getAuctionName() {
            return auctionName;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getStatus() {
            return status;
        }

        public String getDeductTime() {
            return deductTime;
        }
    }
}
