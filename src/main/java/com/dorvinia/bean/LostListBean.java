/*
 * Holds one page of auction lots as a recordList and an int total; each RecordListBean pairs a
 * lot's image, name, status, times, prices, offerNum and id with a teacher logo and name and a
 * follow flag.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findPage.
 */
public class LostListBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Has the fields of FocusLotsBean.RecordListBean plus logo, follow and teacherName, yet the
     * two are distinct types, so one list cannot be passed where the other is expected.
     */
    public static class RecordListBean {
        private String logo;
        private String mainImg;
        /**
         * follow is stored per record, and a missing value reads as false.
         */
        private boolean follow;
        private String teacherName;
        private String name;
        private int status;
        private String startTime;
        private String startPrice;
        private String endTime;
        private int offerNum;
        private String offerPrice;
        private int id;

        public String getLogo() {
            return logo;
        }

        public String getMainImg() {
            return mainImg;
        }

        public boolean isFollow() {
            return follow;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getOfferNum() {
            return offerNum;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public int getId() {
            return id;
        }
    }
}
