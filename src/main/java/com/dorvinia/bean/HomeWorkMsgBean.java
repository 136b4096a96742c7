/*
 * Holds one page of course entries as a recordList and an int total; each RecordListBean has a
 * title plus int completeNum, sort, status, isSubmit and id.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/trainingCamp/trainCouseListPage and
 * /zanWebapp/careu/app/trainingCamp/trainTeacherCouseListPage.
 */
public class HomeWorkMsgBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String title;
        private int completeNum;
        /**
         * sort is only stored, and nothing here orders recordList by it, so a caller wanting that
         * order must sort the list itself.
         */
        private int sort;
        private int status;
        /**
         * isSubmit is an int, not a boolean, and reads as 0 when absent.
         */
        private int isSubmit;
        private int id;

        public String getTitle() {
            return title;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public int getId() {
            return id;
        }
    }
}
