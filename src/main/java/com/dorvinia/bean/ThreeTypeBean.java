/*
 * Holds one page of goods search results: RecordListBean rows and a separate total count. Getters
 * only; absent fields read null or 0.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/homeSearch/search with pageType 2 (goods).
 */
public class ThreeTypeBean {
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
        private String teacherLogo;
        private String name;
        private String teacherName;
        /**
         * currentPrice is kept as text, so parse it before sorting or summing.
         */
        private String currentPrice;
        /**
         * goodsId reads 0 when absent, and that cannot be told apart from a real 0.
         */
        private int goodsId;

        public String getMainImg() {
            return mainImg;
        }

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public String getName() {
            return name;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getGoodsId() {
            return goodsId;
        }
    }
}
