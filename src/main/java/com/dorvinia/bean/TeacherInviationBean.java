/*
 * Holds one page of camp rows and a reported total. Each RecordListBean gives the camp name, a
 * course count, a string divide value, an int status, the campId and a batchNo string.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/trainingCamp/getTeacherTrainCampInfo.
 */
public class TeacherInviationBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String campName;
        private int courseCount;
        private String divide;
        private int status;
        /**
         * An int, defaulting to 0 when unfilled, which cannot be told apart from a real 0.
         */
        private int campId;
        private String batchNo;

        public String getCampName() {
            return campName;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public String getDivide() {
            return divide;
        }

        public int getStatus() {
            return status;
        }

        public int getCampId() {
            return campId;
        }

        public String getBatchNo() {
            return batchNo;
        }
    }
}
