/*
 * Carries one page of lot rows and a reported total. Each RecordListBean describes a lot: its name
 * and main image, the teacher's name and logo, start and end times, a start price, the latest
 * offer price, an offer count, an int status and an id.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/homeSearch/search with pageType 3 (lots).
 */
public class SecondTypeBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String teacherLogo;
        private String name;
        private String teacherName;
        private String mainImg;
        private int status;
        private String startTime;
        /**
         * startPrice and offerPrice are both strings; nothing here compares them or checks that
         * one exceeds the other.
         */
        private String startPrice;
        private String endTime;
        /**
         * An int count, so zero and a missing value read alike.
         */
        private int offerNum;
        private String offerPrice;
        private int id;

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public String getName() {
            return name;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getMainImg() {
            return mainImg;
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
