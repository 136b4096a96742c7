/*
 * Wraps one page of bill rows: recordList carries RecordListBean items and total a reported count.
 * Each row pairs two int codes with a string amount and a string creation time.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/bill/settle-detail.
 */
public class MonthBillBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private int orderType;
        private String createTime;
        private int type;
        /**
         * Kept as text, so sign and decimals are exactly as received.
         */
        private String amount;

        public int getOrderType() {
            return orderType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }
    }
}
