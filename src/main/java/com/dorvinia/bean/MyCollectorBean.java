/*
 * Represents a page of collected goods: recordList holds RecordListBean rows and total a count
 * sent alongside. Each row gives an image, a name, a string price, an int status and the goodId of
 * the goods.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/good/collect-list.
 */
public class MyCollectorBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String imgUrl;
        private String name;
        private int productStatus;
        private String currentPrice;
        /**
         * An int, so an absent value reads as 0 rather than null.
         */
        private int goodId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getGoodId() {
            return goodId;
        }
    }
}
