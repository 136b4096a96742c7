/*
 * Carries one page of goods rows and a separate total count, so recordList may be shorter than
 * total. Getters only, with Java defaults for absent fields.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/product/teacher/page.
 */
public class TeacherShopBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String mainImg;
        private String name;
        private String currentPrice;
        private int status;
        /**
         * The row's key is goodsId, not id as in the other row beans, so lookups must read this
         * getter; it reads 0 when absent.
         */
        private int goodsId;

        public String getMainImg() {
            return mainImg;
        }

        public String getName() {
            return name;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getStatus() {
            return status;
        }

        public int getGoodsId() {
            return goodsId;
        }
    }
}
