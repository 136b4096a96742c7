/*
 * Holds one page of products as a recordList and an int total; each RecordListBean gives image,
 * teacher logo and name, a collected flag, name, price string and goodsId.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/product/page.
 */
public class GoodsListBean {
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
        private String teacherName;
        /**
         * The field is named isCollected, hence the doubled prefix in isIsCollected; a missing
         * value reads as false.
         */
        private boolean isCollected;
        private String name;
        private String currentPrice;
        /**
         * goodsId is an int; when absent it reads as 0, which a caller cannot tell apart from a
         * real 0.
         */
        private int goodsId;

        public String getMainImg() {
            return mainImg;
        }

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public boolean isIsCollected() {
            return isCollected;
        }

        public String getName() {
            return name;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getGoodsId() {
            return goodsId;
        }
    }
}
